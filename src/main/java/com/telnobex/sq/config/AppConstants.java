/*
 * Holds app-wide settings and session state as public static fields that any class can read or
 * reassign, since none is final: login and user details, activity and fragment stacks, input
 * patterns, server addresses, report page paths and their request keys, folder names and feature
 * switches. Values live only as long as the process, so each new process starts again from these
 * initial values.
 */
package com.telnobex.sq.config;

import android.app.Activity;

import com.telnobex.sq.base.BaseFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Every field is static, so all callers share a single copy of each value, and a write from one
 * screen is seen by every other.
 */
public class AppConstants {

    public static boolean loggingEnabled = true;
    public static boolean analyticsEnabled = true;
    /**
     * sessionToken and userId start as null, unlike the empty-string fields further down, so
     * readers must check for null before using them.
     */
    public static String sessionToken;
    public static String userId;

    /*
    * Activity Stack
    * */
    public static List<Activity> activityStack = new LinkedList<>();

    /**
     * Fragments Stack;
     */
    public static List<BaseFragment> fragmentStack = new LinkedList<>();

    /**
     * Constants
     */
    public static String passwordPattern = "^(((?=.*[0-9])(?=.*[a-zA-Z])|(?=.*[0-9])(?=.*[^\\s0-9a-zA-Z])|(?=.*[a-zA-Z])(?=.*[^\\s0-9a-zA-Z]))[^\\s]+)$";
    /**
     * Accepts an optional 0, 86 or 17951 prefix, then 1, any digit and nine more digits:
     * 8613812345678 matches as 86 plus 13 plus 812345678, while 23812345678 fails because the
     * number must start with 1. passwordPattern above accepts only strings without whitespace that
     * mix at least two of digits, letters and other symbols, so abc123 passes, abcdef fails and ab
     * 12 fails on the space.
     */
    public static String phonePattern = "^(0|86|17951)?(1[0-9])[0-9]{9}$";


    public static String accessKeyA = "B4A799E98B64B579AA2CDB906AA48CF8";
    public static String accessKeyB = "4F6FE2038B335FAEC242CDBA74450144";
    public static String accessKeyC = "62C1082E47767499AB211B096755DBEB";
    public static String accessKeyD = "2E6E1A51E8F3AEEBF6C55C609A5CD038";
    public static String accessKeyE = "65C4829E8D53F4470219E9B19C8F6D94";
    public static String accessKeyF = "B5E31509398AB52601A835D67E05889C";
    public static String accessKeyG = "779F3FF48CCC823920F0A2CAEA896498";
    public static String accessKeyH = "49D21531CAF84F649360675EC3E2399D";
    public static String accessKeyI = "7D0B411DA12D4D3BAA61A40428F84AD8";
    public static String accessKeyJ = "B5F66304C7E589D0275B18508597862F";

    /**
     * APP Constants
     */

    public static String appCode = "APPCY";
    public static String appName = "SampleApp";
    public static String lastToken = "";
    public static String lastAccount = "";
    public static String baseUrl = "http://openapi.example/";
    /**
     * serverUrl copies the reference baseUrl holds at class initialization, so assigning a new
     * baseUrl later leaves serverUrl unchanged and both must be set together.
     */
    public static String serverUrl = baseUrl;
    public static String lastResponse = "";

    /*
    * Flags
    * */
    public static Boolean loggedIn = false;

    /*
    * User Related
    * */
    public static String realName = "";
    public static String mobile = "";

    /*
    * Company
    * */
    public static String company = "";
    public static String shopCode = "";
    public static String shopName = "";

    /*
    * Path
    * */
    public static String photoPath = "";

    /**
     * Folders
     */
    public static String tempFolder = "Temp";
    public static String screenShotFolder = "ScreenShots";

    /**
     * Default menu module
     */
    public static String defaultMenuKey = "MenuID_DEFaul_id";

    /**
     * URL
     */
    public static String pxPath = "/SQAppH5/H5/analyse-px.html";
    public static String sxpdPath = "/SQAppH5/H5/analyse-sxpd.html";
    public static String ssyjPath = "/SQAppH5/H5/analyse-ssyj.html";
    public static String yjzbPath = "/SQAppH5/H5/analyse-yjzb.html";
    public static String yicPath = "SQAppH5/H5/analyse-yic.html";
    public static String spycPath = "/SQAppH5/H5/analyse-spyc.html";
    public static String ssspxsPath = "/SQAppH5/H5/analyse-ssspxs.html";
    public static String sxsdxsPath = "/SQAppH5/H5/analyse-sxsdxs.html";
    public static String topspxsPath = "/SQAppH5/H5/analyse-topspxs.html";
    public static String dateRangePath = "/SQAppH5/H5/analyse-date.html";
    /**
     * Ends of the links that open the goods-exception summary with type 1 or 0.
     */
    public static String URL_SUMMARY_ONE = "/SQAppH5/H5/analyse-summary-1.html";
    public static String URL_SUMMARY_ZERO = "/SQAppH5/H5/analyse-summary-0.html";
    /**
     * Report links that take askKeyRpt.
     */
    public static String rptUrlsPath = "";

    /**
     * The askKey each report page is requested with: the server's key for that report, set
     * where the server is configured (yjzbPath, spycPath, sxsdxsPath, ssspxsPath, ssyjPath,
     * sxpdPath, the date page, rptUrlsPath).
     */
    public static String askKeyYjzb = "22B62E59041EE9994C7D30F0514B6884";
    public static String askKeySpyc = "61B05EDFE3EA1D78632D8C68E192A9FA";
    public static String askKeySxsdxs = "D96F03C4E9CCF952BB6D50C3B2123782";
    public static String askKeySsspxs = "344328558DEE7FAFB4E8A6640C0191BF";
    public static String askKeySsyj = "DE9BD5ACD6C837DB57616A4E62E107CE";
    public static String askKeySxpd = "32904AEF3FAA4F70748B5E8422A85D80";
    public static String TYPE_DATE_REPORT = "43258412FAD0FC9761476C83AD954EE7";
    public static String askKeyRpt = "862858C70FE41DCEBCC97B50B556935D";

    /**
     * Where uploaded images and files are fetched from: image and file urls are relative to it.
     */
    public static String imageBaseUrl = baseUrl;
    /**
     * imageBaseUrl and fileBaseUrl also copy baseUrl only once, at class initialization, so they
     * keep the first address unless they are reassigned themselves.
     */
    public static String fileBaseUrl = baseUrl;
    /**
     * Folder under TaskApp/Excel that task files are downloaded into.
     */
    public static String excelSubDir = "Download";
    public static boolean watermarkEnabled = true;
    public static int cacheDays = 7;

}
