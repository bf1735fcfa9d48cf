/*
 * Shows the user's invited friends as a paged list with pull-to-refresh and load-more, plus a
 * search by friend ID that swaps the list for a single-result panel. Requests go through HttpUtils
 * with a flag, 0 for list pages and 1 for search, and that same flag comes back to
 * onRequestSuccess or onRequestFail to pick the handler. The page field is shared by load-more,
 * refresh and the list handler: it is moved before a list request is sent, and the handler reads
 * it to decide whether to clear the rows. showSearch records which panel is visible, and
 * setSearchLayout must run after it changes so the views match.
 */
package com.norrevex.qxz.game.mainmodule.invitemodule;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.DateUtil;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.Keyboard;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityFirendMsgBinding;
import com.norrevex.qxz.game.mainmodule.invitemodule.adapter.FriendDetailAdapter;
import com.norrevex.qxz.game.widght.smartRefreshUtil.SmartRefreshHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 *徒弟
 * */
public class IncomeDetailActivity extends MBaseActivity implements OnLoadMoreListener, OnRefreshListener, HttpRequestCallback {

    /**
     * page is the 1-based number of the list page being asked for, with pageSize rows each, so
     * page 3 covers rows 41 to 60.
     */
    private int page = 1, pageSize = 20;

    private ActivityFirendMsgBinding binding;

    private FriendDetailAdapter adapter;
    /**
     * Rows gathered from every list page so far; it is cleared only when a page-1 result arrives,
     * so load-more appends to it.
     */
    private List<Map<String,Object>> mData = new ArrayList<>();

    /**
     * Trimmed text from the ID box at the moment search was tapped; a flag 1 request sends it as
     * uid.
     */
    private String searchId;
    private boolean showSearch = false;//显示搜索信息界面

    @Override
    protected void bindView() {
        super.bindView();

        binding = ActivityFirendMsgBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();

        // The manager reports that it cannot scroll vertically, so the list itself does not take
        // vertical drags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        adapter = new FriendDetailAdapter(this,null);
        binding.friendList.setLayoutManager(layoutManager);
        binding.friendList.setAdapter(adapter);


        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setRefreshHeader(new SmartRefreshHeader(this));
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(true);

        binding.editClear.setOnClickListener(this::click);
        binding.search.setOnClickListener(this::click);
        // Back first closes the search panel and keyboard when that panel is open, and only leaves
        // the screen when the list is already showing.
        binding.head.getBackIcon().setOnClickListener(view -> {
            if (showSearch){
                showSearch = false;
                setSearchLayout();
                Keyboard.closeKeyboard(binding.idEdt,this);
            }else {
                finish();
            }

        });

        // The first load uses page 1 from the field's starting value.
        requestData(0);
    }

    private void click(View view){
        switch (view.getId()){
            case R.id.edit_clear:
                binding.idEdt.setText("");
                break;
            case R.id.search:
                //请输入搜索信息
                searchId = binding.idEdt.getText().toString().trim();
                // Blank input is stopped here, so a search is never sent with an empty uid.
                if (TextUtils.isEmpty(searchId)){
                    MyToast.showSortToast(this,"请输入搜索信息！");
                }else {
                    requestData(1);
                }
                break;
        }
    }

    /**
     * Flag 0 asks for the current page of the list with uid 0; flag 1 asks for the first 10 rows
     * for searchId and leaves page alone. The flag is handed on to the callbacks.
     */
    private void requestData(int flag){
        TreeMap<String,Object> map = new TreeMap<>();
        switch (flag){
            case 0:
                map.put("api","game.invite.list");
                map.put("token", Utils.getData("token"));
                map.put("uid","0");
                map.put("page",String.valueOf(page));
                map.put("limit",String.valueOf(pageSize));
                HttpUtils.getHttpUtils().executeGet(this,map,flag,this);
                break;
            case 1:
                map.put("api","game.invite.list");
                map.put("token", Utils.getData("token"));
                map.put("page","1");
                map.put("limit","10");
                map.put("uid",searchId);
                HttpUtils.getHttpUtils().executeGet(this,map,flag,this);
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page moves forward before the request; if it fails, onRequestFail steps it back.
        page++;
        requestData(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Rows are not cleared here; the success handler clears them when page 1 arrives, so the
        // old rows stay on screen until then.
        page = 1;
        requestData(0);
    }

    @Override
    public void onRequestSuccess(String result, int flag) {
        switch (flag){
            case 0:
                try {
                    // Both finish calls run on every list result, since it may answer either a
                    // refresh or a load-more.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    List<Map<String, Object>> data = FastJsonUtils.getList(result, "list");
                    // Clearing before the emptiness check means an empty first page leaves no rows
                    // and shows the blank view.
                    if (page == 1)mData.clear();
                    if (data != null && data.size()>0){
                        mData.addAll(data);
                        adapter.setList(mData);
                        binding.refreshLayout.setEnableLoadMore(true);
                    }else {
                        // An empty page turns load-more off; a later refresh that returns rows
                        // turns it on again.
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                    if (mData.size()>0){
                        binding.blankLayout.setVisibility(View.GONE);
                        binding.friendList.setVisibility(View.VISIBLE);
                    }else {
                        binding.blankLayout.setVisibility(View.VISIBLE);
                        binding.friendList.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    List<Map<String, Object>> data = FastJsonUtils.getList(result, "list");
                    // Only the first returned row is shown, even when more came back.
                    if (data != null && data.size()>0){
                        if (showSearch == false){
                            showSearch = true;
                            setSearchLayout();
                        }
                        setSearchMsg(data.get(0));
                    }else {
                        MyToast.showSortToast(this,"请输入正确的好友ID！");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    public void onRequestFail(String msg, String code, int flag) {
        // Every failure, list or search, shows the server message; a failed search changes no
        // state.
        MyToast.showSortToast(this,msg);
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        // Only a failed first page of the list shows the blank view. A failed later page keeps the
        // rows already loaded, and is asked for again by the next load-more.
        if (flag == 0 && page == 1){
            binding.friendList.setVisibility(View.GONE);
            binding.blankLayout.setVisibility(View.VISIBLE);
        }else if (flag == 0){
            page--;
        }
    }


    private void setSearchLayout(){
        if (showSearch){
            binding.layoutSearchMsg.setVisibility(View.VISIBLE);
            binding.layoutData.setVisibility(View.GONE);
        }else {
            binding.layoutSearchMsg.setVisibility(View.GONE);
            binding.layoutData.setVisibility(View.VISIBLE);
        }
    }

    private void setSearchMsg(Map<String,Object> map){
        binding.searchMsg.userId.setText(String.valueOf(map.get("mid")));
        // create_time is read as seconds and multiplied by 1000 for milliseconds, so 1500000000
        // becomes 1500000000000 before it is formatted as year.month.day. A missing value becomes
        // the text null, which parseLong rejects; that exception reaches the caller's catch after
        // the panel is already visible.
        String time = DateUtil.formatUnixTime(Long.parseLong(String.valueOf(map.get("create_time"))) * 1000,"yyyy.MM.dd");
        binding.searchMsg.time.setText(time);
        binding.searchMsg.add.setText(String.valueOf(map.get("amount")));
    }
}
