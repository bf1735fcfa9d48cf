/*
 * Lists the user's detail records page by page in a LoadRefreshRecyclerView. Pull-to-refresh
 * resets page to 1 and load-more raises it by one; both then call requestData, which sends the
 * token, the page and the page size. Each reply stops both spinners. On page 1 it replaces mData,
 * and on later pages it appends to it. It then gives the whole list to the adapter and uses the
 * item count to decide whether more pages can be loaded.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.library.refresh.widget.DefaultLoadMoreCreator;
import com.android.library.refresh.widget.DefaultRefreshCreator;
import com.android.library.refresh.widget.LoadRefreshRecyclerView;
import com.android.library.refresh.widget.RefreshRecyclerView;
import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.mainmodule.minemodule.adapter.MyDetailAdapter;
import com.norrevex.qxz.game.widght.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MyDetailActivity extends MBaseActivity implements RefreshRecyclerView.OnRefreshListener, LoadRefreshRecyclerView.OnLoadMoreListener, HttpRequestCallback {
    @BindView(R.id.detail_recycler)
    LoadRefreshRecyclerView detailRecycler;
    private MyDetailAdapter adapter;
    /**
     * Holds every page received so far; the adapter is always given this same list.
     */
    private List<Map<String, Object>> mData = new ArrayList<>();
    private int page = 1;
    /**
     * Used both as the size request parameter and in the load-more check.
     */
    private int pageSize = 10;
    @Override
    protected void bindView() {
        setContentView(R.layout.activity_my_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        detailRecycler.addRefreshViewCreator(new DefaultRefreshCreator(false));
        detailRecycler.addLoadViewCreator(new DefaultLoadMoreCreator());
        detailRecycler.setLoadMoreEnable(true);
        detailRecycler.setOnRefreshListener(this);
        detailRecycler.setOnLoadMoreListener(this);
        detailRecycler.setLayoutManager(new LinearLayoutManager(this));
        detailRecycler.addItemDecoration(new SpacesItemDecoration(1, 0));
        adapter = new MyDetailAdapter(this, null);
        detailRecycler.setAdapter(adapter);
        requestData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoad() {
        // The page number goes up before the request, and nothing lowers it again when the reply
        // fails or is empty.
        page = page + 1;
        requestData();
    }


    private void requestData() {
        String token = Utils.getData("token");
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("api", "game.game.list");
        treeMap.put("token", token);
        // Page and size are sent as strings.
        treeMap.put("page", String.valueOf(page));
        treeMap.put("size", String.valueOf(pageSize));
        HttpUtils.getHttpUtils().executeGet(this, treeMap, 0, this);
    }


    @Override
    public void onRequestSuccess(String result, int type) {
        try {
            // Both spinners are stopped, whichever of them started the request.
            detailRecycler.onStopLoad();
            detailRecycler.onStopRefresh();
            List<Map<String, Object>> list = FastJsonUtils.getList(result, "list");
            if (list != null && list.size() > 0) {
                if (page == 1) {
                    // Only a page-1 reply discards the earlier rows, so a refresh replaces the
                    // list while load-more extends it.
                    mData.clear();
                }
                mData.addAll(list);
                adapter.setList(mData);
            } else {
                // An empty or missing list leaves mData and the adapter as they were.
                MyToast.showSortToast(this, "暂无更多数据！");
            }
            // Load-more stays on only while mData holds at least page * pageSize rows. After page
            // 2 with 20 rows it stays on; after page 2 with 15 rows (10 + 5), 15 < 20 turns it
            // off.
            detailRecycler.setLoadMoreEnable(mData.size() < page * pageSize ? false : true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int type) {
        detailRecycler.onStopLoad();
        detailRecycler.onStopRefresh();
        MyToast.showSortToast(this, msg);
        // The same check runs on failure with the already raised page; for example, a failed load
        // of page 3 with 20 rows gives 20 < 30 and turns load-more off.
        detailRecycler.setLoadMoreEnable(mData.size() < page * pageSize ? false : true);
    }
}
