package com.norrevex.qxz.game.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fixed row data for lists. Each row holds "title" and "code"; MineItemAdapter opens a screen by
 * the code.
 */
public class DataUtil {

    /**
     * 我的页面菜单：0 新手必看，1 联系客服，2 关于我们，3 我的好友
     */
    public List<Map<String, Object>> getMineItemData() {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(getItem("新手必看", 0));
        list.add(getItem("联系客服", 1));
        list.add(getItem("关于我们", 2));
        list.add(getItem("我的好友", 3));
        return list;
    }

    private Map<String, Object> getItem(String title, int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("code", code);
        return map;
    }
}
