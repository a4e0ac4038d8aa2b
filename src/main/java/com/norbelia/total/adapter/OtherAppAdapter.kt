/*
 * Binds other-app entries to single TextView rows and sends each tap, by row type, to one of two
 * listeners. A static helper checks whether a package is installed. setData replaces the whole
 * list and redraws every row. A tap on a row whose listener was never set does nothing.
 */
package com.norbelia.total.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelia.total.R
import com.norbelia.total.bean.ListOhterApp

/** Rows of ListOhterApp: type 1 an app (its name), type 2 the custom development row. */
class OtherAppAdapter : RecyclerView.Adapter<OtherAppAdapter.Holder>() {

    private var list: List<ListOhterApp> = emptyList()
    private var appListener: OnItemClickListener? = null
    private var developListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClick(pos: Int)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setData(list: List<ListOhterApp>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(appListener: OnItemClickListener, developListener: OnItemClickListener) {
        this.appListener = appListener
        this.developListener = developListener
    }

    override fun getItemCount() = list.size

    /**
     * The view type is the item's type. Both types share one layout, so onCreateViewHolder ignores
     * it.
     */
    override fun getItemViewType(position: Int) = list[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_other_app, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        if (item.type == 2) {
            holder.text.setText(R.string.customized_development_app)
        } else {
            holder.text.text = item.data?.app_name
        }
        holder.text.setOnClickListener {
            (if (item.type == 2) developListener else appListener)?.onClick(holder.adapterPosition)
        }
    }

    companion object {
        /**
         * Returns true when the package manager knows the package. NameNotFoundException means it
         * is not installed.
         */
        fun isApplicationAvilible(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
