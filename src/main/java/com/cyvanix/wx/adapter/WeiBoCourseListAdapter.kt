/*
 * Lists courses by name and marks the one whose id equals courseId. Tapping a row hands its entity
 * to selectListener. setData replaces, addData appends and clearData empties the constructor's
 * list in place, and each then rebinds all rows. A change to courseId shows only after such a
 * rebind.
 */
package com.cyvanix.wx.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvanix.wx.R
import com.cyvanix.wx.model.WeiboCourseEntity
import kotlinx.android.synthetic.main.item_weibo_course_list.view.*

class WeiBoCourseListAdapter(
    var context: Context,
    var courseId: String,
    var list: MutableList<WeiboCourseEntity>,
    // 点击监听
    var selectListener: (bean: WeiboCourseEntity) -> Unit
):RecyclerView.Adapter<WeiBoCourseListAdapter.ViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)

    // holder
    inner class ViewHolder(var view: View):RecyclerView.ViewHolder(view){
        fun bindData(bean: WeiboCourseEntity, position: Int){
            itemView.item_weibo_course_tv.text = bean.name
            // TextUtils.equals is null-safe, so with courseId "3" only the row whose id is "3"
            // shows the mark. INVISIBLE keeps the icon's space, so rows do not shift.
            if (TextUtils.equals(courseId, bean.id)){
                itemView.item_weibo_course_iv.visibility = View.VISIBLE
            }else{
                itemView.item_weibo_course_iv.visibility = View.INVISIBLE
            }
            itemView.setOnClickListener {
                selectListener.invoke(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_weibo_course_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position], position)
    }

    fun setData(dataList: List<WeiboCourseEntity>){
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    // Appends after the existing rows, so 10 new after 10 gives 20, yet every row is rebound.
    fun addData(dataList: List<WeiboCourseEntity>){
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    fun clearData(){
        list.clear()
        notifyDataSetChanged()
    }
 }
