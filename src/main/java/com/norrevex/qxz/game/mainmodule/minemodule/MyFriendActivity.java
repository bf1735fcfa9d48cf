/*
 * Shows a paged friend list from the game.game.friend API in a recycler that supports
 * pull-to-refresh and load-more. initData makes this activity both the refresh and the load-more
 * listener, then requests page 1. onRefresh resets page to 1 and onLoad advances it before each
 * request. Every response reaches onRequestSuccess, which replaces or extends the shared mData
 * list and decides from its size whether another page may exist. A failure stops both indicators
 * and turns load-more off.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.refresh.widget.DefaultLoadMoreCreator;
import com.android.library.refresh.widget.DefaultRefreshCreator;
import com.android.library.refresh.widget.LoadRefreshRecyclerView;
import com.android.library.refresh.widget.RefreshRecyclerView;
import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityMyfriendBinding;
import com.norrevex.qxz.game.mainmodule.minemodule.adapter.FriendAdapter;
import com.norrevex.qxz.game.widght.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MyFriendActivity extends MBaseActivity implements RefreshRecyclerView.OnRefreshListener, LoadRefreshRecyclerView.OnLoadMoreListener, HttpRequestCallback {
    private ActivityMyfriendBinding binding;

    /**
     * Current page, counted from 1 and sent with each request. onRefresh and onLoad change it
     * before calling requestData, and onRequestSuccess reads it to choose between replacing and
     * appending rows.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Rows from every page loaded so far. The adapter is given this same list through setList, so
     * clearing or appending here changes what the list shows.
     */
    private List<Map<String, Object>> mData = new ArrayList<>();
    private FriendAdapter adapter;

    @Override
    protected void bindView() {
        super.bindView();

        binding = ActivityMyfriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        super.initData();
        binding.friendRecycler.addRefreshViewCreator(new DefaultRefreshCreator(false));
        binding.friendRecycler.addLoadViewCreator(new DefaultLoadMoreCreator());
        binding.friendRecycler.setLoadMoreEnable(true);
        binding.friendRecycler.setOnRefreshListener(this);
        binding.friendRecycler.setOnLoadMoreListener(this);

        binding.friendRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.friendRecycler.addItemDecoration(new SpacesItemDecoration(1, 0));
        // The adapter starts with no rows; they arrive through setList in onRequestSuccess.
        adapter = new FriendAdapter(this, null);
        binding.friendRecycler.setAdapter(adapter);

        requestData();
    }

    private void requestData() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("api", "game.game.friend");
        params.put("token", Utils.getData("token"));
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));

        // Every request uses type 0, so onRequestSuccess never looks at its type argument.
        HttpUtils.getHttpUtils().executeGet(this, params, 0, this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoad() {
        // The page advances before the request, so the response counts as a later page and is
        // appended instead of replacing the list.
        page++;
        requestData();
    }

    @Override
    public void onRequestSuccess(String data, int type) {
        try {
            // Both indicators are stopped because the callback cannot tell whether a refresh or a
            // load-more started the request.
            binding.friendRecycler.onStopRefresh();
            binding.friendRecycler.onStopLoad();
            List<Map<String, Object>> mapList = FastJsonUtils.getList(data, "list");

            // A page-1 response replaces the list. Clearing first means a refresh that returns no
            // rows leaves the list empty instead of keeping old rows.
            if (page == 1) {
                mData.clear();
                adapter.setList(mData);
            }

            if (mapList != null && mapList.size() > 0) {
                mData.addAll(mapList);
                adapter.setList(mData);
            }

            // Load-more stays on only while every page came back full. For example, on page 2 with
            // 20 rows per page, 40 rows keep it on, but 35 rows turn it off (35 < 40).
            binding.friendRecycler.setLoadMoreEnable(mData.size() < page * pageSize ? false : true);
        } catch (Exception e) {
            // Parse or view errors are only printed; the list keeps whatever state it had reached.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String error, String code, int type) {
        binding.friendRecycler.onStopRefresh();
        binding.friendRecycler.onStopLoad();
        // With load-more off, paging resumes only after a pull-to-refresh, which also resets page
        // to 1.
        binding.friendRecycler.setLoadMoreEnable(false);
        MyToast.showSortToast(this, error);
    }
}
