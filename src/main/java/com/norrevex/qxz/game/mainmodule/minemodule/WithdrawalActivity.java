/*
 * Runs a withdrawal form. It loads the amount options and the withdrawable balance, sends an SMS
 * verification code with a 90-second resend countdown, and submits name, account, chosen amount
 * and code. All three server calls go through requestData and return to onRequestSuccess, which
 * tells them apart by the type tag: 0 for init, 1 for sending the code, 2 for applying. The amount
 * grid's click handler sets moneyNum, and checkMsg requires it before the apply call. mTimer,
 * mTimerTask and mCount hold the countdown, which startCount, the code button and onDestroy all
 * share.
 */
package com.norrevex.qxz.game.mainmodule.minemodule;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.library.retrofit.HttpRequestCallback;
import com.android.library.retrofit.HttpUtils;
import com.android.library.util.FastJsonUtils;
import com.android.library.util.MyToast;
import com.android.library.util.Utils;
import com.norrevex.qxz.game.R;
import com.norrevex.qxz.game.base.MBaseActivity;
import com.norrevex.qxz.game.databinding.ActivityWithdrawalBinding;
import com.norrevex.qxz.game.mainmodule.minemodule.adapter.MoneyNumAdapter;
import com.norrevex.qxz.game.widght.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONObject;

public class WithdrawalActivity extends MBaseActivity implements HttpRequestCallback {
    private ActivityWithdrawalBinding binding;

    /**
     * nameStr and aliNumStr are filled by checkMsg and moneyNum by a grid click. requestData(2)
     * sends these values, so checkMsg must pass first.
     */
    private String nameStr, aliNumStr, moneyNum, code;
    /**
     * Amount options in grid order. The init response replaces this list so that a clicked
     * position maps to the value shown there.
     */
    private List<String> moneyData = new ArrayList<>();
    private MoneyNumAdapter adapter;

    @Override
    protected void bindView() {
        super.bindView();

        binding = ActivityWithdrawalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        super.initData();

        initDetail();
        // Amount options are laid out in three columns.
        binding.moneyRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.moneyRecycler.addItemDecoration(new SpacesItemDecoration(10, 10));
        adapter = new MoneyNumAdapter(this, null);
        binding.moneyRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(position -> {
            // The bounds check ignores a position that moneyData does not reach, for example a
            // click before the init response has filled it.
            if (moneyData != null && moneyData.size() > position) {
                moneyNum = moneyData.get(position);
                adapter.selectNum(position);
            }
        });

        binding.applyClick.setOnClickListener(v -> {
            // Besides validating, checkMsg copies the name and account inputs into the fields that
            // the apply request sends.
            if (checkMsg()) {
                requestData(2);
            }
        });

        binding.getCode.setOnClickListener(v -> {
            // mCount is 0 before any code is sent and -1 after a countdown ends, so both pass this
            // check. During a countdown, startCount also makes the button unclickable.
            if (mCount <= 1) {
                requestData(1);
            }
        });

        // Loads the amount options and the balance.
        requestData(0);
    }

    private void initDetail() {
        // Adds a white label to the right side of the title bar; tapping it opens
        // WithdrawalDetailActivity.
        TextView tv = new TextView(this);
        tv.setText("提现明细");
        tv.setTextColor(getResources().getColor(R.color.colorFFFFFF));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(params);
        binding.titleItem.getRightLayout().addView(tv);

        tv.setOnClickListener(v -> {
           startActivity(new Intent(this, WithdrawalDetailActivity.class));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer task from posting view updates after the activity is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();//记得停止timer对象，否则会一直执行
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            mTimer = null;
        }
    }

    private void requestData(int type) {
        TreeMap<String, Object> params = new TreeMap<>();

        // Each case passes type as the tag of its request, and the same tag picks the matching
        // branch in onRequestSuccess.
        switch (type) {
            case 0:
                params.put("api", "finance.withdraw.init");
                params.put("token", Utils.getData("token"));

                HttpUtils.getHttpUtils().executeGet(this, params, type, this);
                break;
            case 1:
                params.put("api", "sms.send.send");
                params.put("token", Utils.getData("token"));
                params.put("type", "withdraw");

                HttpUtils.getHttpUtils().executeGet(this, params, type, this);
                break;
            case 2:
                params.put("api", "finance.withdraw.apply");
                params.put("token", Utils.getData("token"));
                params.put("money", moneyNum);
                // The verification code is read from the input when the request is built, while
                // name and account come from the values checkMsg captured.
                params.put("code", binding.checkCodeEdt.getText().toString().trim());
                params.put("account", aliNumStr);
                params.put("username", nameStr);

                // The apply call is sent as a POST; the init and send-code calls are GETs.
                HttpUtils.getHttpUtils().executePost(this, params, type, this);
                break;

        }
    }

    @Override
    public void onRequestSuccess(String data, int type) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            switch (type) {
                case 0:
                    // money_option holds the amounts as a JSON string. Replacing moneyData as well
                    // as the adapter list keeps click positions in step with the grid.
                    List<String> list = FastJsonUtils.getStringList(jsonObject.getString("money_option"));
                    moneyData = list;
                    adapter.setList(list);
                    binding.myMoney.setText("可提现金额：" + jsonObject.getString("amount"));
                    break;
                case 1:
                    // The previous countdown timer is cancelled so that two timers never decrement
                    // mCount at once.
                    if (mTimer != null) {
                        mTimer.cancel();//记得停止timer对象，否则会一直执行
                    }
                    // The countdown starts only after the server accepts the send request, and it
                    // starts from 90 seconds.
                    mCount = 90;
                    startCount();
                    break;
                case 2:
                    MyToast.showSortToast(this, "申请成功！");
                    // Closes the form after the application succeeds.
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestFail(String error, String code, int type) {
        // All three request types only show the error. After a failed send no countdown starts, so
        // the code button stays usable.
        MyToast.showSortToast(this, error);
    }

    /**
     * Checks name, then account, then amount, and stops at the first missing one with a toast.
     * Inputs are trimmed first, so a field that holds only spaces counts as empty.
     */
    private boolean checkMsg() {
        nameStr = binding.nameEdt.getText().toString().trim();

        if (TextUtils.isEmpty(nameStr)) {
            MyToast.showSortToast(this, "请输入支付宝姓名！");
            return false;
        }

        aliNumStr = binding.aliEdt.getText().toString().trim();

        if (TextUtils.isEmpty(aliNumStr)) {
            MyToast.showSortToast(this, "请输入支付宝账号！");
            return false;
        }

        if (TextUtils.isEmpty(moneyNum)) {
            MyToast.showSortToast(this, "请选择提现金额！");
            return false;
        }

        return true;
    }

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Seconds left in the countdown. The UI-thread tick, the code button's check and the send-code
     * success branch all read or set it.
     */
    private long mCount = 0;
    public void startCount() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so the view updates and the change to
                // mCount are posted to the UI thread.
                runOnUiThread(() -> {
                    // Starting from 90, the label counts 90 down to 1. The tick that sees 0
                    // restores the button and cancels the timer, and the decrement after it leaves
                    // mCount at -1.
                    if (mCount > 0) {
                        binding.getCode.setClickable(false);
                        binding.getCode.setTextColor(getResources().getColor(R.color.colorCCCCCC));
                        binding.getCode.setText(mCount + "秒后重发");
                    } else {
                        binding.getCode.setClickable(true);
                        binding.getCode.setTextColor(getResources().getColor(R.color.colorFF973A));
                        binding.getCode.setText("重新获取");
                        mTimer.cancel();
                    }
                    mCount--;
                });
            }
        };
        // The first tick runs at once, then one every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }


}
