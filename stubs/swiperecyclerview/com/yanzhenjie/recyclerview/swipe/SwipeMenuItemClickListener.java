// Stand-in for the yanzhenjie SwipeRecyclerView library: called when a row's menu item is clicked.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    void onItemClick(SwipeMenuBridge menuBridge);
}
