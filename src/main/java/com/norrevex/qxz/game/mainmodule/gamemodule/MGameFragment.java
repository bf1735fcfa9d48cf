/*
 * Loads a paged list of games into a pull-to-refresh, load-more list, showing either every game or
 * only the games the user joined, as chosen by the tag argument. onRefresh resets page to 1 and
 * onLoad advances it, and both then call requestData. onRequestSuccess clears mData only for page
 * 1, appends the new page and hands the whole list to the adapter. Load-more stays on while pages
 * come back non-empty, and the blank layout replaces the list when nothing has been loaded.
 */
package com.norrevex.qxz.game.mainmodule.gamemodule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.norrevex.qxz.game.databinding.ViewListBinding;
import com.norrevex.qxz.game.mainmodule.gamemodule.adapter.MGameAdapter;
import com.norrevex.qxz.game.widght.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MGameFragment extends Fragment implements RefreshRecyclerView.OnRefreshListener,
        LoadRefreshRecyclerView.OnLoadMoreListener, HttpRequestCallback {

    private MGameAdapter gameAdapter;

    private ViewListBinding binding;

    private List<Map<String, Object>> mData = new ArrayList<>();

    private int page = 1;

    private int pageSize = 20;

    //0：所有游戏，1：我参与的
    private int tag;

    /**
     * The tag travels in the arguments Bundle so that onViewCreated can read it back, including
     * after the system recreates the fragment.
     */
    public static MGameFragment getInstantce(int tag) {
        MGameFragment fragment = new MGameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ViewListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tag = getArguments().getInt("tag");

        binding.gameList.addRefreshViewCreator(new DefaultRefreshCreator(false));
        binding.gameList.addLoadViewCreator(new DefaultLoadMoreCreator());
        binding.gameList.setLoadMoreEnable(true);
        binding.gameList.setOnRefreshListener(this);
        binding.gameList.setOnLoadMoreListener(this);
        binding.gameList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.gameList.addItemDecoration(new SpacesItemDecoration(1, 0));
        gameAdapter = new MGameAdapter(getActivity(), null);
        binding.gameList.setAdapter(gameAdapter);

        requestData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void onLoad() {
        page++;
        requestData();
    }

    private void requestData() {
        TreeMap<String, Object> params = new TreeMap<>();
        // Only the joined-games API needs the token; tag is also passed as the request number.
        if (tag == 0) {
            params.put("api", "game.cp.GameList");
        } else {
            params.put("api", "game.cp.UserGameList");
            params.put("token", Utils.getData("token"));
        }
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(pageSize));
        HttpUtils.getHttpUtils().executeGet(getActivity(), params, tag, this);
    }

    @Override
    public void onRequestSuccess(String result, int num) {
        try {
            // Both indicators are stopped, whichever action started the request.
            binding.gameList.onStopLoad();
            binding.gameList.onStopRefresh();

            List<Map<String, Object>> list = FastJsonUtils.getList(result, "list");
            // Page 1 replaces the old rows, so a refresh after three pages of 20 leaves only the
            // 20 new ones.
            if (page == 1) {
                mData.clear();
            }

            // An empty or missing page disables load-more and leaves mData as it was; e.g. if page
            // 3 comes back empty, the 40 rows of pages 1 and 2 stay.
            if (list != null && list.size() > 0) {
                mData.addAll(list);
                gameAdapter.setList(mData);
                binding.gameList.setLoadMoreEnable(true);
            } else {
                binding.gameList.setLoadMoreEnable(false);
            }

            if (mData.size() < 1) {
                binding.gameList.setVisibility(View.GONE);
                binding.blankLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int num) {
        binding.gameList.onStopLoad();
        binding.gameList.onStopRefresh();
        // A failed later page is asked for again by the next load-more.
        if (page > 1) {
            page--;
        }
        MyToast.showSortToast(getActivity(), msg);
        if (mData.size() < 1) {
            binding.gameList.setVisibility(View.GONE);
            binding.blankLayout.setVisibility(View.VISIBLE);
        }
    }
}
