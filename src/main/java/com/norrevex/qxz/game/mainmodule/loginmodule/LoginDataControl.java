/*
 * Saves and deletes the token, nickname and id fields of a login reply through the Utils data
 * store, using the key list built in the constructor.
 */
package com.norrevex.qxz.game.mainmodule.loginmodule;

import com.android.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDataControl {

    private List<String> data = new ArrayList<>();

    public LoginDataControl(){
        data.add("token");
        data.add("nickname");
        data.add("id");
    }

    /**
     * 登录成功，保存用户的信息
     */
    public void saveUserInfo(JSONObject object) throws JSONException {
        for(String key : data){
            if(object.has(key)){
                // Keys absent from the reply are skipped; each present one is stored as key and
                // value joined by a comma.
                Utils.saveData(key+ ","+object.get(key));
            }
        }
    }

    /**
     * 将登录后的用户信息清空
     */
    public void deletUserInfo(){
        if(data != null && data.size() > 0){
            for(String key : data){
                Utils.deleteData(key);
            }
        }
    }
}
