/*
 * Keeps the auth token in a static field backed by a file entry and loads it lazily on read.
 * setToken updates both the field and the file. clearToken stores null, after which each getToken
 * call goes back to the file while the field stays empty.
 */
package com.ixremex.lib.network;

import android.text.TextUtils;

import com.ixremex.lib.App;
import com.ixremex.lib.utils.Utils;

public class TokenManager {

    private static String token;

    public static String getToken(){
        if(TextUtils.isEmpty(token)){
            Object tmp = Utils.getObjFromFile(App.getContext(), "_token_name_");
            if(tmp != null){
                token = (String) tmp;
            }
        }
        return token;
    }

    public static void clearToken(){
        setToken(null);
    }

    public static void setToken(String newToken){
        token = newToken;
        Utils.saveObjToFile(App.getContext(), "_token_name_", newToken);
    }


}
