/*
 * Shows the paged withdrawal records from the finance.withdraw.record API in a recycler that
 * supports pull-to-refresh and load-more. initData makes this activity both the refresh and the
 * load-more listener, then loads page 1. onRefresh resets the page and onLoad advances it before
 * each request. onRequestSuccess replaces the rows (page 1) or appends to them (later pages), then
 * decides whether load-more stays on. Failures show a toast and disable load-more.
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
import com.norrevex.qxz.game.databinding.ActivityWithdrawalDetailBinding;
import com.norrevex.qxz.game.mainmodule.minemodule.adapter.WithdrawalDetailAdapter;
import com.norrevex.qxz.game.widght.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WithdrawalDetailActivity extends MBaseActivity implements RefreshRecyclerView.OnRefreshListener, LoadRefreshRecyclerView.OnLoadMoreListener, HttpRequestCallback {
    private ActivityWithdrawalDetailBinding binding;
    /**
     * Page sent with each request, counted from 1. It is changed before requestData runs and read
     * in onRequestSuccess to choose between replacing and appending rows.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Rows from all pages loaded so far. The adapter is given this same list through setList.
     */
    private List<Map<String, Object>> mData = new ArrayList<>();
    private WithdrawalDetailAdapter adapter;

    @Override
    protected void bindView() {
        super.bindView();

        binding = ActivityWithdrawalDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        super.initData();

        binding.detailRecycler.addRefreshViewCreator(new DefaultRefreshCreator(false));
        binding.detailRecycler.addLoadViewCreator(new DefaultLoadMoreCreator());
        binding.detailRecycler.setLoadMoreEnable(true);
        binding.detailRecycler.setOnRefreshListener(this);
        binding.detailRecycler.setOnLoadMoreListener(this);

        binding.detailRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.detailRecycler.addItemDecoration(new SpacesItemDecoration(1, 0));
        adapter = new WithdrawalDetailAdapter(this, null);
        binding.detailRecycler.setAdapter(adapter);

        // Initial load of page 1.
        requestData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoad() {
        // Advancing the page before the request makes the response count as a later page, so its
        // rows are appended.
        page++;
        requestData();
    }

    private void requestData() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("api", "finance.withdraw.record");
        params.put("token", Utils.getData("token"));
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));

        // The type tag is always 0, since this screen sends only one kind of request.
        HttpUtils.getHttpUtils().executeGet(this, params, 0, this);
    }

    @Override
    public void onRequestSuccess(String data, int type) {
        try {
            binding.detailRecycler.onStopLoad();
            binding.detailRecycler.onStopRefresh();
            List<Map<String, Object>> mapList = FastJsonUtils.getList(data, "list");

            // A first-page response clears the old rows, so a refresh that returns nothing leaves
            // an empty list.
            if (page == 1) {
                mData.clear();
                adapter.setList(mData);
            }

            if (mapList != null && mapList.size() > 0) {
                mData.addAll(mapList);
                adapter.setList(mData);
            }

            // Load-more stays on only while each page came back full. For example, page 3 with 20
            // rows per page needs 60 rows; 52 rows (52 < 60) turns it off.
            binding.detailRecycler.setLoadMoreEnable(mData.size() < page * pageSize ? false : true);
        } catch (Exception e) {
            // Parse or view errors are only printed, and the list stays as it was at that point.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String error, String code, int type) {
        binding.detailRecycler.onStopLoad();
        binding.detailRecycler.onStopRefresh();
        MyToast.showSortToast(this, error);
        // Once load-more is off, only a pull-to-refresh resumes paging; it also resets page to 1.
        binding.detailRecycler.setLoadMoreEnable(false);
    }
}
