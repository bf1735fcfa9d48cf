/*
 * Single-method callback interface that hands over a reward result string.
 */
package com.norrevex.qxz.game.util;

/**
 * 激励完成返回
 */
public interface GetRewardListener {

    void getReward(String jsonStr);
}
