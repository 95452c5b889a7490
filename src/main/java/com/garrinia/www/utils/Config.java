/*
 * Holds app-wide constants (request endpoints, web page addresses, keys for stored values and
 * share-channel tags) plus three static checks. getTelRegex and getPasswordRegex show a centred
 * toast through ToastUtils when they reject input, so callers only test the returned boolean.
 * isNetworkAvailable asks the system connectivity service about the active network. Most endpoints
 * share one host, and the later group is built by concatenating a common prefix.
 */
package com.garrinia.www.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class Config {

    /**
     * String.matches needs the whole input to fit: eleven digits, the first 1 and the second one
     * of 3, 5, 7 or 8. A number starting 15 followed by nine digits passes; one starting 12, or
     * one only ten digits long, fails.
     */
    public static final String telRegex = "[1][3578]\\d{9}";

    /**
     * Emptiness is tested first so a blank field gets its own prompt; TextUtils.isEmpty counts
     * null as empty, so a null never reaches matches(). Only a full match returns true.
     */
    public static boolean getTelRegex(Context mct, String tel) {
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.CenterShow("请输入手机号");
            return false;
        } else if (!tel.matches(telRegex)) {
            ToastUtils.CenterShow("请输入正确手机号");
            return false;
        } else {
            return true;
        }

    }

    /**
     * Six to sixteen characters, letters and digits only; the two lookaheads reject strings made
     * solely of digits or solely of letters. So abc123 passes, while 123456, abcdef, ab12 (too
     * short) and abc-123 (hyphen) fail.
     */
    public static final String passwordRegex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    /**
     * Same order as getTelRegex: an empty or null password gets the empty prompt, otherwise the
     * pattern decides and a miss shows the format prompt.
     */
    public static boolean getPasswordRegex(Context mct, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.CenterShow("密码为空");
            return false;
        } else {
            if (password.matches(passwordRegex)) {
                return true;
            } else {
                ToastUtils.CenterShow("请输入6-16位字母数字和符号混合");
                return false;
            }

        }

    }




    /**
     * Endpoints for sending the SMS code, registering and logging in by phone.
     */
    public static final String url="http://edu.lovecourse.example/interface/rest/valid/sendSMSCode";
    public static final String url_regist = "http://edu.lovecourse.example/interface/rest/app/member/register";
    public static final String url_tel="http://edu.lovecourse.example/interface/rest/app/land/login";
    public static final String baseUrl = "http://app.lovecourse.example";

    public static final String baseLoalUrl="http://edu.lovecourse.example/h5";
    /**
     * Keys for stored values. The phone and social login protocols write the member id, phone
     * number and head image under MEMBERID, TELEPHONE and HEAD_IMAGE, the id as decimal text.
     */
    public final static String MEMBERID = "member";
    public final static String TELEPHONE = "phoneNumber";
    public static final String KEY_FINISH_GUIDE = "finish_guide";

    public static final String HEAD_IMAGE = "head_image";
    /**
     * Holds the same string as TELEPHONE, so reading or writing through either constant touches
     * the same stored entry.
     */
    public final static String PHONENUMBER = "phoneNumber";

    public static final String Comment="http://edu.lovecourse.example/h5/serlvet/CommentController?method=toDetail";
    /**
     * Tags naming the three social share and login channels.
     */
    public static final String QQ = "qq";
    public static final String WEIBO="weibo";
    public final static String WECHART="wechart";
    public static final String Description = "【心语app】——中国最实用的两性情感资讯平台，为用户提供文章，视频等一站式两性情感内容服务，更有在线课程学习，专家导师咨询，即时烦恼倾诉，两性专业测评等特色功能，为你解决生活中各种情感问题。更有百万网友在平台上免费回答你的提问，与你一同成长！下载地址:";
    public final static String TITLE="title";
    public final static String VERSIONNAME="versionName";
    public final static String WECHART_ID="YOUR_WECHAT_APP_ID";
    /**
     * Same address as SUGGESTEDREADING further down; they are separate constants, so editing one
     * leaves the other unchanged.
     */
    public static final String CHANNLSUGGESTERDEADING = "http://edu.lovecourse.example/interface/rest/app/home/suggestedReading";
    public static final String Roll="http://edu.lovecourse.example/interface/rest/app/home/mainRoll";
    public static final String HOMECOURSE="http://edu.lovecourse.example/interface/rest/app/course/courseIndex";
    public static final String FAMOUSTEACHER="http://edu.lovecourse.example/interface/rest/app/course/tutorList";
    public static final String LOOkForOrder="http://edu.lovecourse.example/interface/rest/pay/OrderController/queryOrderStatus";
    public static final String CONFIRM_ORDER_URL = "http://edu.lovecourse.example/interface/rest/pay/OrderController/queryOrderInfo";
    public static  final String ORDER_NO="http://edu.lovecourse.example/interface/rest/pay/OrderController/generateOrders";
    public static final String BUTTON_URL = "http://edu.lovecourse.example/interface/rest/app/course/courseTypeList";
    public static final String SORT = "http://edu.lovecourse.example/interface/rest/app/course/courseTypeMore";
    public static final String CHOICEBUTTON = "http://edu.lovecourse.example/interface/rest/app/course/selectScreen";
    public static final String FIRST_CATEGORY = "http://edu.lovecourse.example/interface/rest/app/course/selectCurricumTypeOne";
    /**
     * Detail page addresses end in & so callers can append further key=value query pairs directly.
     */
    public static final String WEBCOURSEURL = "http://edu.lovecourse.example/h5/serlvet/CourseController?method=toDetail&";
    public static final String WEBATICLURL = "http://edu.lovecourse.example/h5/serlvet/ArticleController?method=toDetail&";
    public static final String ACTICL = "acticl";
    public final static String COURSEID="course_id";
    public static final String VIDEO = "video";
    public final static String COURSE="course";
    /**
     * Social login endpoints, one per channel tag above.
     */
    public static final String QQURL="http://edu.lovecourse.example/interface/rest/app/land/loginQQ";
    public static final String WEIBOURL="http://edu.lovecourse.example/interface/rest/app/land/loginWB";
    public static final String WECHARTURL="http://edu.lovecourse.example/interface/rest/app/land/loginWX";
    public final static String ORDERNO="orderNo";
    public final static String PAYINGORDER="PayingOrder";
    public static final String TEACHLIST="http://edu.lovecourse.example/interface/rest/app/tutor/tutorList";

    public static final String CHANGETASTE = "changetaste";

    public static final String SEARCHING="http://edu.lovecourse.example/interface/rest/app/home/search";
    public static final String MSG_RINGTONE_URI="ringtoneUri";
    public static final String MSG_RINGTONE_NAME="ringtoneName";
    public static final String SUGGESTEDREADING="http://edu.lovecourse.example/interface/rest/app/home/suggestedReading";

    public static final String VIDEO_Big = "http://edu.lovecourse.example/interface/rest/app/home/aQuarterOfADay";
    public static final String VIDEO_VIDEO="http://edu.lovecourse.example/interface/rest/app/video/selectVideoList" ;


    /**
     * Common prefix for the endpoints below, each formed by concatenating its path onto it, so
     * changing the prefix moves all of them together.
     */
    public static final String url_sunPeng="http://edu.lovecourse.example/interface";
    public static final String CONTENTLIST=url_sunPeng+"/rest/app/course/selectCourByType";
    public static final String SEARCHGOODAT=url_sunPeng+"/rest/app/tutor/selectGoodFields";
    public static final String Collection=url_sunPeng+"/rest/app/member/memberCollection";
    public static final String Praise=url_sunPeng+"/rest/app/member/praise";
    public static final String Focus=url_sunPeng+"/rest/app/member/memberFollowdo";
    public static final String Paycode=url_sunPeng+"/rest/pay/OrderController/sendPhoneCode";
    public static final String AliPay=url_sunPeng+"/rest/pay/AliPayController/ordersPay";
    public static final String ORDER_SPAY=url_sunPeng+"/rest/pay/WeiXinController/ordersPay";
    public static final String AD=url_sunPeng+"/rest/app/course/courseAd";
    public static final String FORGETPASSWORD=url_sunPeng+"/rest/app/member/forgetPassword";
    public static  String WEBVIDEODETAI = "http://edu.lovecourse.example/h5/serlvet/VideoController?method=queryVideoDetail&";




    /**
     * Each MY_ tag pairs with the WEB_MY_ page address after it; those addresses also end in & for
     * appended parameters.
     */
    public final static String MY_COLLECT = "collect";
    public static String WEB_MY_COLLECT = "http://edu.lovecourse.example/h5/serlvet/MemberController?method=toCollect&";
    public final static String MY_NEWS_CENTER = "newsCenter";
    public static String WEB_MY_NEWS_CENTER = "http://edu.lovecourse.example/h5/serlvet/MessageController?method=getMessage&";
    public final static String MY_COURSE_MANAGER = "courseManager";
    public static String WEB_MY_COURSE_MANAGER = "https://edu.lovecourse.example/h5/serlvet/MemberController?method=toCourseMamanger&";
    public final static String MY_ATTENTION = "attention";
    public static String WEB_MY_ATTENTION = "http://edu.lovecourse.example/h5/serlvet/MemberController?method=queryMyCareTutor&";
    public final static String NICKNAME="nickName";
    public final static String COMMENT="comment";

    /**
     * Same address as SEARCHING, but declared without final, so it can be reassigned at run time
     * while SEARCHING cannot.
     */
    public static  String SEARCH = "http://edu.lovecourse.example/interface/rest/app/home/search";
    /**
     * Returns true only when the connectivity service exists, reports an active network, that
     * network says it is connected and its state is CONNECTED; any missing piece gives false.
     */
    public static boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        }
        return false;
    }

}
