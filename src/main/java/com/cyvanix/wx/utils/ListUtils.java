/*
 * Provides helpers for lists, maps and arrays: emptiness checks, bounds-checked access, index and
 * previous-element lookup, mapping, null counting, reverse map lookup and list-to-int[]
 * conversion. Most methods answer null, 0, -1, false or an empty list on null or empty input
 * instead of throwing. reverse, isLastElement and convert call methods on the list directly, so
 * they need a non-null list.
 */
package com.cyvanix.wx.utils;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * list 辅助类
 **/

public class ListUtils {
    //取前最多10个元素并逆序
    public static <T> List<T> reverse(List<T> list) {
        // Example: [1..12] copies 1..10 into a new list and returns [10, 9, …, 1], leaving the
        // input unchanged.
        List<T> list1 = new ArrayList<>();
        for (int i = 0; i < Math.min(10, list.size()); i++) {
            list1.add(list.get(i));
        }
        Collections.reverse(list1);
        return list1;
    }

    /**
     * Returns a new list with function applied once to each element in order. A null or empty
     * input gives an empty list, and null results are kept.
     */
    public static <T, R> List<R> bianLi(List<T> list, Function<T, R> function) {
        if (!isHaveData(list)) {
            return new ArrayList<>();
        }

        List<R> datas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            datas.add(function.apply(list.get(i)));
        }
        return datas;
    }

    /**
     * @return 有数据时返回true
     */
    public static boolean isHaveData(Collection list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isHaveData(Map list) {
        return list != null && list.size() > 0;
    }

    public static <T> boolean isHaveData(T[] list) {
        return list != null && list.length > 0;
    }

    /**
     * @return 获取当前元素的上一个元素
     */
    public static <T> T getCurrentElementPre(List<T> list, T currentElement) {
        if (!isHaveData(list) || currentElement == null) {
            return null;
        } else {
            // Uses the first occurrence of the element. Example: for [a, b, c], passing c finds
            // index 2 and returns b. The first element or a missing one returns null.
            int pre = getElementIndex(list, currentElement);
            if (pre <= 0)
                return null;
            --pre;
            return list.get(pre);
        }
    }

    public static <T> T get(List<T> list, int index) {
        // An out-of-range index and a stored null element both return null, so callers cannot tell
        // the two apart.
        if (!isInbounds(list, index)) {
            return null;
        } else {
            return list.get(index);
        }
    }

    /**
     * @param list         要查询的list集合
     * @param findedObject 查询的obj
     * @return -1 表示没有找到 否则 j>=0 为元素所在索引值
     */
    public static <T> int getElementIndex(List<T> list, T findedObject) {
        if (findedObject != null && isHaveData(list)) {
            if (list.contains(findedObject)) {
                for (int i = 0; i < list.size(); i++) {
                    // Returns the index of the first equal element. Example: for [x, y, y],
                    // passing y returns 1.
                    if (findedObject.equals(list.get(i))) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    public static <T> boolean isInbounds(List<T> list, int index) {
        if (!isHaveData(list)) {
            return false;
        } else {
            return index >= 0 && index < list.size();
        }
    }

    /**
     * @return 当前元素是否为最后一个元素
     */
    public static <T> boolean isLastElement(List<T> list, int index) {
        // No bounds check is made. Example: for an empty list, index -1 returns true.
        return index == list.size() - 1;
    }


    /**
     * @param list 当期集合
     * @return 统计集合元素为空值 的个数
     */
    public static <T> int isNullCount(List<T> list, Function<T, Object> function) {
        if (!isHaveData(list)) {
            return 0;
        } else {
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                // Each element, null or not, is passed to function, and only null results are
                // counted.
                if (function.apply(list.get(i)) == null) {
                    ++count;
                }
            }
            return count;
        }
    }


    public static <K, V> V getValueByKey(K key, Map<K, V> map) {
        if (map == null) {
            return null;
        } else {
            return map.get(key);
        }
    }

    public static <K, V> K getKeyByFirstValue(V value, Map<K, V> map) {
        if (map == null) {
            return null;
        }
        Set<K> keys = map.keySet();
        for (K key : keys) {
            // Returns the first matching key in the map's iteration order, which for a HashMap is
            // not defined. value must be non-null whenever the map has entries.
            if (value.equals(map.get(key))) {
                return key;
            }
        }
        return null;
    }

    public static int[] convert(List<Integer> list) {
        int[] intarray = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Auto-unboxing means a null element throws NullPointerException.
            intarray[i] = list.get(i);
        }
        return intarray;
    }

}
