/*
 * Lists other apps fetched from the update server and lets the user open, view or download each
 * one. onCreate sets up the toolbar, status bar and a vertical RecyclerView and seeds mDataList
 * with a single type 2 entry. It then fetches the app list on a worker thread and, back on the UI
 * thread, appends a type 1 entry for every app whose package differs from this one. The adapter
 * gets the list and two click callbacks: the first hands a position to initNormalData, the second
 * opens DevelepActivity. initNormalData then launches an installed app, opens its link in a
 * viewer, or downloads and installs the APK.
 */
package com.norbelia.total.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.adapter.OtherAppAdapter
import com.norbelia.total.bean.DataForYzdzy
import com.norbelia.total.bean.ListOhterApp
import com.norbelia.total.common.ApiConstant
import com.norbelia.total.utils.OKHttpUtils
import com.norbelia.total.utils.PackageUtils
import com.norbelia.total.utils.StatusBarUtil
import com.norbelia.total.utils.ToastUtils
import com.norbelia.total.utils.ToolbarUtils
import com.norbelia.total.view.MyDivider
import com.google.gson.Gson
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate._XUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xutil.app.PathUtils
import com.xuexiang.xutil.display.HProgressDialogUtils
import java.io.File

/**
 * 其他应用
 */

class OtherAppActivity : AnGuoBaseActivity() {

    /**
     * Created in onCreate, but given data and click callbacks only once the app list has loaded.
     */
    var myadapter: OtherAppAdapter? = null
    /**
     * Index 0 is always the type 2 entry with null data, and later indices are type 1 entries in
     * server order. Positions from the adapter's first callback index this list. After the first
     * add it changes only on the UI thread.
     */
    val mDataList:  ArrayList<ListOhterApp> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_other_app)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setBackgroundColor(resources.getColor(R.color.color_main))

        StatusBarUtil.initStatusBar(
            this,
            true,
            R.color.color_main
        )
        ToolbarUtils.setToobar(R.string.other_app, toolbar, this)

        myadapter = OtherAppAdapter()
        findViewById<RecyclerView>(R.id.rv_other_app).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_other_app).adapter = myadapter

        findViewById<RecyclerView>(R.id.rv_other_app).addItemDecoration(
            MyDivider(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        // This entry has no app data and must stay first so the server entries follow it.
        // initNormalData must never get its position, because it dereferences data with !!.
        mDataList.add(ListOhterApp(2,null))

        Thread(object : Runnable {
            override fun run() {
                try {
                    val dataJsonString = OKHttpUtils.loadStringFromUrl(
                        ApiConstant.APP_UPDATE_URL_INDEX + "?market_type=android"
                    )
                    // A response that does not parse as DataForYzdzy throws here and ends in the
                    // catch below, so the list keeps only its leading entry.
                    val chanelAd: DataForYzdzy = Gson().fromJson(dataJsonString, DataForYzdzy::class.java)
                    // The list and adapter are touched only here on the UI thread, after the
                    // blocking request has finished on the worker thread.
                    runOnUiThread {
                        for (listBean in chanelAd.data) {
                            // Skips this app itself. For example, a response of three apps that
                            // includes this package adds two type 1 entries, at positions 1 and 2.
                            if (listBean.package_name != packageName) {
                                mDataList.add(ListOhterApp(1,listBean))
                            }
                        }
                        myadapter?.setData(mDataList)
                        //设置回调
                        myadapter!!.setOnItemClickListener(object : OtherAppAdapter.OnItemClickListener {
                            override fun onClick(pos: Int) {
                                initNormalData(pos)
                            }
                        }, object :OtherAppAdapter.OnItemClickListener{
                            override fun onClick(pos: Int) {
                                startActivity(Intent(this@OtherAppActivity,DevelepActivity::class.java))
                            }
                        })
                    }
                } catch (e: Exception) {
                    // A failure in the request or parsing shows the short network error toast.
                    ToastUtils.showShort(R.string.net_err )
                }
            }
        }).start()


    }

    /**
     * pos must point to a type 1 entry with non-null data. An installed app is launched. Otherwise
     * an empty URL only shows a toast, a URL without the substring below is opened with
     * ACTION_VIEW, and a matching URL is downloaded and installed.
     */
    fun initNormalData(pos: Int) {
        val packageName = mDataList[pos].data!!.package_name
        var playUrl = mDataList[pos].data!!.down_app_url

        val activity: Activity = this

        if (OtherAppAdapter.isApplicationAvilible(activity, packageName)) {
            PackageUtils.openPackage(activity, packageName)
        } else {
            if (TextUtils.isEmpty(playUrl)) {
                ToastUtils.showShort("该应用正在应用市场审核中。请稍后再试")
                return
            }
            // Only URLs containing this substring are downloaded inside the app. Any other URL
            // goes to whatever handles ACTION_VIEW for it.
            if (!playUrl.contains("qiniu.public")) {
                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(playUrl)
                    )
                activity.startActivity(intent)
                return
            }
            
            // The APK is saved under the external downloads directory. The progress dialog shows
            // from onStart until onError or onCompleted cancels it.
            XUpdate.newBuild(activity).apkCacheDir(PathUtils.getExtDownloadsPath()).build()
                .download(
                    playUrl, object : OnFileDownloadListener {
                        override fun onStart() {
                            HProgressDialogUtils.showHorizontalProgressDialog(
                                activity,
                                "下载进度",
                                false
                            )
                        }

                        override fun onProgress(progress: Float, total: Long) {
                            // progress is scaled to a whole percentage and rounded, e.g. 0.456
                            // becomes 46.
                            HProgressDialogUtils.setProgress(Math.round(progress * 100));
                        }

                        override fun onError(throwable: Throwable) {
                            HProgressDialogUtils.cancel()
                        }

                        override fun onCompleted(file: File): Boolean {
                            HProgressDialogUtils.cancel()
                            // Installation starts from the downloaded file right after the dialog
                            // closes.
                            _XUpdate.startInstallApk(activity,file)
                            return false
                        }

                    })

        }

    }

}
