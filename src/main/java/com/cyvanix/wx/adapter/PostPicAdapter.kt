/*
 * Shows picked images in a RecyclerView and reports taps through two callbacks: tapping the image
 * gives the position and the item, and tapping close gives the position. Each row loads its item's
 * path with Glide, and setData swaps the contents and rebinds every row.
 */
package com.cyvanix.wx.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cyvanix.wx.R
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.item_image.view.*

class PostPicAdapter(
    var context: Context,
    var list: MutableList<ImageItem>,
    // 点击监听
    var selectListener: (position:Int, bean:ImageItem) -> Unit,
    var closeListener: (position:Int) -> Unit
):RecyclerView.Adapter<PostPicAdapter.ViewHolder>(){
    private val layoutInflater = LayoutInflater.from(context)

    // holder
    inner class ViewHolder(var view: View):RecyclerView.ViewHolder(view){
        fun bindData(bean: ImageItem, position: Int){
            // Placeholder and error are both ic_add, so an item with no loadable path shows that
            // icon instead of a blank view.
            Glide.with(context).load(bean.path).placeholder(R.mipmap.ic_add)
                .error(R.mipmap.ic_add)
                .into(itemView.iv_img)
            // Close appears only for items that have a path, so an empty entry cannot be removed.
            if (bean.path.isNullOrEmpty()){
                itemView.iv_close.visibility = View.GONE
            }else{
                itemView.iv_close.visibility = View.VISIBLE
            }
            // position is fixed at bind time and stays right only because each change, as in
            // setData, rebinds all rows.
            itemView.iv_img.setOnClickListener {
                selectListener.invoke(position, bean)
            }
            itemView.iv_close.setOnClickListener {
                closeListener.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position], position)
    }

    fun setData(dataList: List<ImageItem>){
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }
 }
