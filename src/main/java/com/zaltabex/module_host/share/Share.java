/*
 * Fetches a remote key/value feature list over HTTP on a background thread and copies the values
 * into public static fields that the rest of the app reads, such as ad, pay, push and update
 * switches. getData resets the flags, calls initMarket, reads the body with streamToString and
 * turns it into ServiceInfo items with parseInfos. It then matches each key against SCOREIP plus a
 * suffix, handing nested JSON values to parsePush, parsePushApp, parsePing and parseNoadver, while
 * handleNopayver and parseNoadver also write user state through UserInfoUtil. A ShareListener
 * learns the outcome: getAdOver when a NOADVERF entry is processed, and getNoAd when the request
 * fails or no such entry arrives.
 */
package com.zaltabex.module_host.share;

import android.content.Context;

import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.module_host.data.PushApp;
import com.zaltabex.module_host.data.PushInfo;
import com.zaltabex.module_host.data.ServiceInfo;
import com.zaltabex.module_host.utils.PackageUtils;
import com.zaltabex.module_host.utils.UserInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Share {
    public static ArrayList<PushInfo> PLIST=new ArrayList<>();
    public static ArrayList<PushApp> APPLIST=new ArrayList<>();
    public static int NOPAY=0;
    public static int NOPAYVER=0;
    public static int NOAD=0;
    public static int NOADVER=0;
    public static String AD;
    public static String ADWEB;
    public static String TUI;
    /**
     * Serves both as the app_id query parameter and as the prefix of every key matched in getData;
     * with a prefix of X, the key XUPDATE fills UPDATE, while the bare key X fills gotoAppScore.
     */
    public static String SCOREIP= AppConfigInfo.APP_NAME;
    public static String TIPS;
    public static String TAOBAOURL;
    public static String DOWNLOADURL;
    public static String PUSH;
    public static  String PUSHAPP;
    public static String PING;
    public static ArrayList<ServiceInfo> serviceInfos=new ArrayList<>();
    public static int NUMBER;
    public static String gotoAppScore;
    public static int UPDATE;
    /**
     * Channel number parsePing uses to pick its entry; initMarket overwrites it only for channels
     * 1, 4, 6, 7, 8 and 14, so any other channel keeps this default.
     */
    public static String MARKET="8";
    public static String MARKETNUM="1";
    public static int OPEN;
    public static String MSG1,MSG2,MSG3,MSG4,MSG5;
    public static String PACKAGENAME;
    public static String MURL;
    public static int BINDPHONE=0;
    /**
     * Default value, restored after a successful fetch if the fetched SPAREQQ is null.
     */
    public static String SPAREQQ="123456789";
    public static String shopAddress1,shopAddress2,shopAddress3;
    public static int NOCHESS=0;
    public static int NOCHESSVERSION=0;
    /**
     * Set to true only when a NOADVERF entry is processed, and it decides whether getNoAd is
     * fired.
     */
    public static boolean hasData=false;
    public static int ADSTYLE=0;
    /**
     * Keeps this default unless the fetched list holds a JILIADTCNUM key.
     */
    public static int JILIADTCNUM= 1000;
    public static String NOADVERF;
    public static String  NOCHESSVERSIONF;
    public static int HUAWEINOADVER;
    public static int OPPONOADVER;
    public static int VIVONOADVER;
    public static int XIAOMINOADVER;
    public static int YYBNOADVER;
    public static int OTHERNOADVER;

    public static int CHESS_HUAWEINOADVER;
    public static int CHESS_OPPONOADVER;
    public static int CHESS_VIVONOADVER;
    public static int CHESS_XIAOMINOADVER;
    public static int CHESS_YYBNOADVER;
    public static int CHESS_OTHERNOADVER;

    /**
     * Returns at once because the work runs on a new thread, so both listener callbacks run on
     * that thread rather than on the caller's.
     */
    public static void getData(Context context, ShareListener shareListener){
        Thread thread=new Thread(){
            @Override
            public void run() {
                HttpURLConnection httpURLConnection=null;
                try {

                    initMarket();
                    // Flags are reset before each fetch so that a failed request leaves them at 0;
                    // text fields such as AD, TIPS or PUSH are not reset and keep values from an
                    // earlier fetch.
                    NOAD=0;
                    NOPAY=0;
                    NOADVER=0;
                    NOCHESS=0;
                    NOCHESSVERSION=0;
                    ADSTYLE=0;
                    hasData=false;
                    NOADVERF=null;
                    NOCHESSVERSIONF=null;
                    UPDATE=0;
                    String PATH="https://www.app-config.example:18890/api/app/func/list?app_id="+SCOREIP;//声明url地址
                    URL url=new URL(PATH);
                    httpURLConnection= (HttpURLConnection) url.openConnection();
                    // Each timeout is 5000 ms, and exceeding either one throws into the catch
                    // below.
                    httpURLConnection.setConnectTimeout(5000);//设置超时时间
                    httpURLConnection.setReadTimeout(5000);//获取结果超时
                    httpURLConnection.setUseCaches(true);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setRequestProperty("Content-Type","application/json");
                    httpURLConnection.addRequestProperty("Connection","Keep-Alive");// 维持长连接
                    httpURLConnection.connect();
                    int responseCode=httpURLConnection.getResponseCode();
                    if(responseCode==HttpURLConnection.HTTP_OK){//请求成功
                        InputStream inputStream=httpURLConnection.getInputStream();
                        String json=streamToString(inputStream);
                        System.out.println("请求成功："+json);

                        //开始解析
                        serviceInfos=parseInfos(json);
                        // parseInfos returns null for an empty or unreadable body, and calling
                        // size() on null then throws into the outer catch, which reports getNoAd.
                        // Keys are checked in list order, so if a key repeats, the later value
                        // wins.
                        for (int i=0;i<serviceInfos.size();i++){
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP)){
                                gotoAppScore=serviceInfos.get(i).getApp_func_val();
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"UPDATE")){
                                // parseInt throws on a non-numeric value and abandons the loop;
                                // fields already set stay set, and the catch reports getNoAd only
                                // if hasData is still false.
                                UPDATE=Integer.parseInt(serviceInfos.get(i).getApp_func_val());
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"ADWEB")){
                                ADWEB=serviceInfos.get(i).getApp_func_val();
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"TUI")){
                                TUI=serviceInfos.get(i).getApp_func_val();
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"TIPS")){
                                TIPS=serviceInfos.get(i).getApp_func_val();
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"TB")){
                                TAOBAOURL=serviceInfos.get(i).getApp_func_val();
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"DL")){
                                DOWNLOADURL=serviceInfos.get(i).getApp_func_val();
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"AD")) {
                                AD=serviceInfos.get(i).getApp_func_val();
                            }

                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"NOPAYVER")){
                                NOPAYVER=Integer.parseInt(serviceInfos.get(i).getApp_func_val());
                                // handleNopayver reads the NOPAYVER just assigned, so this call
                                // must stay after the assignment.
                                handleNopayver(context);
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"ADSTYLE")){
                                ADSTYLE=Integer.parseInt(serviceInfos.get(i).getApp_func_val());
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"JILIADTCNUM")){
                                JILIADTCNUM=Integer.parseInt(serviceInfos.get(i).getApp_func_val());
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"NOADVERF")){
                                NOADVERF=serviceInfos.get(i).getApp_func_val();
                                // parseNoadver reads the NOADVERF assigned just above. getAdOver
                                // fires here, in the middle of the loop, so keys that come later
                                // in the list, such as PUSH or PING, may not be parsed yet when
                                // the listener runs.
                                parseNoadver(context);
                                hasData=true;
                                shareListener.getAdOver();
                            }

                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"NOCHESS")){
                                NOCHESS=Integer.parseInt(serviceInfos.get(i).getApp_func_val());
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"NOCHESSVIERSON")){
                                NOCHESSVERSION=Integer.parseInt(serviceInfos.get(i).getApp_func_val());
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"BINDPHONE")){
                                System.out.println("share BINDPHONE1=="+BINDPHONE);
                                BINDPHONE=Integer.parseInt(serviceInfos.get(i).getApp_func_val());
                                System.out.println("share BINDPHONE2=="+BINDPHONE);
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"SPAREQQ")){
                                SPAREQQ=serviceInfos.get(i).getApp_func_val();
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"PUSH")){
                               PUSH=serviceInfos.get(i).getApp_func_val();
                               if(PUSH!=null){
                                   // parsePush and parsePushApp append to PLIST and APPLIST
                                   // instead of replacing their contents.
                                   parsePush(PUSH);
                               }
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"PUSHAPP")){
                                PUSHAPP=serviceInfos.get(i).getApp_func_val();
                                if(PUSHAPP!=null){
                                    parsePushApp(PUSHAPP);
                                }
                            }
                            if(serviceInfos.get(i).getApp_func_key().equals(SCOREIP+"PING")){
                                PING=serviceInfos.get(i).getApp_func_val();
                                if(PING!=null){
                                    parsePing(PING);
                                }
                            }

                        }
                        System.out.println("share NOADVER=="+NOADVER);
                        System.out.println("share BINDPHONE=="+BINDPHONE);

                        // No NOADVERF key arrived, so the stored version code is cleared to 0
                        // before reporting that there is no ad config.
                        if (hasData==false){
                            UserInfoUtil.setVersionCode(context,0);
                            shareListener.getNoAd();
                        }

                        System.out.println("share gotoAppScore=="+gotoAppScore);
                        System.out.println("share UPDATE=="+UPDATE);
                        System.out.println("share ADWEB=="+ADWEB);
                        System.out.println("share TUI=="+TUI);
                        System.out.println("share NOAD=="+NOAD);
                        System.out.println("share TIPS=="+TIPS);
                        System.out.println("share TAOBAOURL=="+TAOBAOURL);
                        System.out.println("share DOWNLOADURL=="+DOWNLOADURL);
                        System.out.println("share NOPAY=="+NOPAY);
                        System.out.println("share PUSH=="+PUSH);
                        System.out.println("share PUSHAPP=="+PUSHAPP);
                        System.out.println("share PING=="+PING);
                        System.out.println("share NOCHESSVERSION=="+NOCHESSVERSION);
                        if(SPAREQQ==null){
                            SPAREQQ="123456789";
                        }

                    }else {
                        //请求失败
                        System.out.println("请求失败");
                        // hasData was reset at the start and is set only inside the success
                        // branch, so on a non-200 status this always fires getNoAd.
                        if (hasData==false){
                            shareListener.getNoAd();
                        }
                        ADSTYLE=0;
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // hasData is true here only if the exception came after a NOADVERF entry; in
                    // that case getAdOver has already fired and getNoAd is skipped.
                    if(hasData==false){
                        shareListener.getNoAd();
                    }
                    ADSTYLE=0;
                }finally {
                    if(httpURLConnection!=null){
                        httpURLConnection.disconnect();
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Acts only on channel 8. When the installed version code equals NOPAYVER, NOPAY becomes 1 and
     * the stored user is marked logged in with viptype 1, status 1 and 100000 vip days. Otherwise
     * NOPAY is 0, and those values are reset to false and 0 only when no token is stored. For
     * example, NOPAYVER 12 with version code 12 gives NOPAY 1, while version code 13 gives 0. Any
     * other channel just sets NOPAY to 0.
     */
    private static void handleNopayver(Context context) {
        if (AppConfigInfo.CHANNEL.equals("8")){
            if (PackageUtils.getVersionCode(context)==NOPAYVER){
                NOPAY=1;
            }else {
                NOPAY=0;
            }
            if (NOPAY==1){
                UserInfoUtil.setLoginState(context,true);
                UserInfoUtil.setVipdays(context,100000);
                UserInfoUtil.setViptype(context,1);
                UserInfoUtil.setStatus(context,1);
            }else {
                if (UserInfoUtil.getToken(context)==null){
                    UserInfoUtil.setLoginState(context,false);
                    UserInfoUtil.setVipdays(context,0);
                    UserInfoUtil.setViptype(context,0);
                    UserInfoUtil.setStatus(context,0);
                }
            }
        }else {
            NOPAY=0;
        }
    }

    /**
     * Reads the whole stream into memory in 1024-byte chunks and decodes it with the platform
     * default charset; any read error yields null instead of throwing.
     */
    public static String streamToString(InputStream is) {
        // is is closed however the read ends
        try (is) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while((len=is.read(buffer))!=-1){
                bo.write(buffer, 0, len);
            }
            bo.close();
            byte[] byteArray = bo.toByteArray();
            return new String(byteArray);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Splits on every ampersand and prints each piece. String.split drops trailing empty pieces,
     * so "a&b&" gives ["a","b"], while "a&&b" gives ["a","","b"].
     */
    public static String[] cutstring(String str){

        String[] strarray=str.split("&");

        for(int i=0;i<strarray.length;i++){
            System.out.println(strarray[i]);
        }
        return strarray;
    }



    /**
     * Returns null for null or empty input. Otherwise it expects an object whose data array holds
     * objects that each have app_func_key, id, app_func_val and app_id. A JSONException, such as a
     * missing key, stops parsing and returns the entries built so far, which may be none.
     */
    public static ArrayList<ServiceInfo> parseInfos(String json) {
        if(json==null||json.isEmpty()){
            return null;
        }else {
            ArrayList<ServiceInfo> infos = new ArrayList<>();
            try {
                JSONObject body=new JSONObject(json);
                JSONArray jsonArray=body.getJSONArray("data");
                if(jsonArray!=null){
                    for (int i=0;i<jsonArray.length();i++){
                        ServiceInfo serviceInfo=new ServiceInfo();
                        JSONObject object= (JSONObject) jsonArray.opt(i);
                        String app_func_key=object.getString("app_func_key");
                        System.out.println("app_func_key==========="+app_func_key);
                        int id=object.getInt("id");
                        String app_func_val=object.getString("app_func_val");
                        int app_id=object.getInt("app_id");
                        serviceInfo.setApp_func_key(app_func_key);
                        serviceInfo.setId(id);
                        serviceInfo.setApp_func_val(app_func_val);
                        serviceInfo.setApp_id(app_id);
                        infos.add(serviceInfo);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return infos;
        }

    }

    /**
     * Divides an amount in cents by 100 as a float and formats the result; "1990" gives "19.9" and
     * "100" gives "1.0". A non-numeric string throws NumberFormatException.
     */
    public static String getPay(String old){
        float price=Float.parseFloat(old)/100;
        System.out.println("price=========="+price);
        String mypay=String.valueOf(price);
        System.out.println("mypay=========="+mypay);
        return mypay;
    }

    /**
     * Expects an object holding number and a push array, where each item has string name, title,
     * ok, cancle, pakegename and url plus an int market. NUMBER is set before the array is read,
     * so it survives a later failure, and entries parsed before a JSONException stay in PLIST.
     */
    public static void parsePush(String json){
        try {
            JSONObject body=new JSONObject(json);
            NUMBER=body.getInt("number");
            JSONArray push=body.getJSONArray("push");
            for (int i = 0; i < push.length(); i++) {
                JSONObject object= (JSONObject) push.opt(i);
                PushInfo pushInfo=new PushInfo();
                pushInfo.setName((String) object.get("name"));
                pushInfo.setTitle((String) object.get("title"));
                pushInfo.setOk((String) object.get("ok"));
                pushInfo.setCancle((String) object.get("cancle"));
                pushInfo.setPakegename((String) object.get("pakegename"));
                pushInfo.setMarket(object.getInt("market"));
                pushInfo.setUrl((String) object.get("url"));
                PLIST.add(pushInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same layout as parsePush without number, title, ok or cancle, and appends each item
     * to APPLIST.
     */
    public static void parsePushApp(String json){
        try {
            JSONObject body=new JSONObject(json);
            JSONArray push=body.getJSONArray("push");
            for (int i = 0; i < push.length(); i++) {
                JSONObject object= (JSONObject) push.opt(i);
                PushApp pushApp=new PushApp();
                pushApp.setName((String) object.get("name"));
                pushApp.setPakegename((String) object.get("pakegename"));
                pushApp.setMarket(object.getInt("market"));
                pushApp.setUrl((String) object.get("url"));
                APPLIST.add(pushApp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies the fields of the data entry whose numeric id matches MARKET; MARKET "7" picks the
     * entry with id 7. If several entries match, the last one wins, and if none match, the fields
     * keep their earlier values.
     */
    public static void parsePing(String json){
        if (json==null){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray dataArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                int id = dataObject.getInt("id");
                if (MARKET.equals(id+"")) {
                    OPEN = dataObject.getInt("open");
                    MSG1 = dataObject.getString("msg1");
                    MSG2 = dataObject.getString("msg2");
                    MSG3 = dataObject.getString("msg3");
                    MSG4 = dataObject.getString("msg4");
                    MSG5 = dataObject.getString("msg5");
                    MURL = dataObject.getString("url");
                    PACKAGENAME = dataObject.getString("pakegename");
                }
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads per-store version numbers from NOADVERF, then stores the one for the current channel
     * through UserInfoUtil.setVersionCode: channel 8 uses HUAWEINOADVER, 7 uses XIAOMINOADVER, 6
     * uses VIVONOADVER and 14 uses OPPONOADVER. Other channels leave the stored value unchanged.
     */
    private static void parseNoadver(Context context) {
        if (NOADVERF!=null){
            try {
                JSONObject jsonObject = new JSONObject(NOADVERF);
                HUAWEINOADVER=jsonObject.getInt("HUAWEINOADVER");
                OPPONOADVER = jsonObject.getInt("OPPONOADVER");
                VIVONOADVER = jsonObject.getInt("VIVONOADVER");
                XIAOMINOADVER=jsonObject.getInt("XIAOMINOADVER");
                YYBNOADVER=jsonObject.getInt("YYBNOADVER");
                OTHERNOADVER=jsonObject.getInt("OTHERNOADVER");
                System.out.println("share HUAWEINOADVER=="+HUAWEINOADVER+"  OTHERNOADVER=="+OTHERNOADVER);
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // With no NOADVERF the stored code is cleared first, but the switch can still replace
            // it with a value left over from an earlier parse.
            UserInfoUtil.setVersionCode(context, 0);
        }
        switch (AppConfigInfo.CHANNEL) {
            case "8":
                UserInfoUtil.setVersionCode(context, HUAWEINOADVER);
                break;
            case "7":
                UserInfoUtil.setVersionCode(context, XIAOMINOADVER);
                break;
            case "6":
                UserInfoUtil.setVersionCode(context, VIVONOADVER);
                break;
            case "14":
                UserInfoUtil.setVersionCode(context, OPPONOADVER);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化当前渠道的渠道号
     */
    public static void initMarket() {
        // Must run before parsePing, since that method matches entries against MARKET; getData
        // makes sure of this by calling it first.
        switch (AppConfigInfo.CHANNEL) {
            case "1":
                MARKET = "1";
                break;
            case "4":
                MARKET = "4";
                break;
            case "6":
                MARKET = "6";
                break;
            case "7":
                MARKET = "7";
                break;
            case "8":
                MARKET = "8";
                break;
            case "14":
                MARKET = "14";
                break;
            default:
                break;
        }
    }
}
