/*
 * Holds the fixed server addresses, request parameter names and JSON field names that the app's
 * screens share, so that a request and the code reading its reply agree on spelling. The URL group
 * points at server scripts, the KEY_ groups name form parameters sent to them, and the TAG_ group
 * names the fields read back from JSON replies. A KEY_ and its TAG_ twin often hold the same
 * string, because a field is sent and read back under one name. Renaming any value here also
 * requires the same change on the server.
 */
package com.pelnelin.murat.sqlcrud;

public class Configeng {

    //URLs to functions the PHP scripts
    public static final String URL_ADD = "http://203.0.113.10/CRUDENG/addEmp.php";
    public static final String URL_GET_ALL = "http://203.0.113.10/CRUDENG/getAllEmp.php";
    /**
     * A URL that ends in "=" is a prefix to which the caller appends the value, for example
     * URL_GET_EMP + "7" asks for id 7.
     */
    public static final String URL_GET_EMP = "http://203.0.113.10/CRUDENG/getEmp.php?id=";
    public static final String URL_UPDATE_EMP = "http://203.0.113.10/CRUDENG/updateEmp.php";
    public static final String URL_DELETE_EMP = "http://203.0.113.10/CRUDENG/deleteEmp.php?id=";
    public static final String URL_GET_DYTtm = "http://203.0.113.10/CRUDENG/getDiyettum.php?diyetno=";
    public static final String URL_ADDtoken ="http://203.0.113.10/pushnotif/addEmptokendiyeteng.php";
    public static final String URL_YORUM ="http://203.0.113.10/CRUDENG/yorumgonder.php";

    //Keys for Employee & Android versions
    public static final String KEY_EMP_ID = "id";
    public static final String KEY_EMP_NAME = "name";
    public static final String KEY_EMP_DESG = "desg";
    public static final String KEY_EMP_SAL = "salary";
    public static final String KEY_EMP_AID = "androidid";
    /**
     * "bölge" and "yaş" contain non-ASCII letters, so the server must read exactly the same
     * Unicode spelling; the same holds for TAG_BOLG and TAG_YAS.
     */
    public static final String KEY_EMP_BOLG = "bölge";
    public static final String KEY_EMP_YAS = "yaş";
    public static final String KEY_EMP_TOKEN = "fcm_token";
    public static final String KEY_EMP_aksmymg = "aksmymg";
    public static final String KEY_EMP_oglymg = "oglymg";
    public static final String KEY_EMP_khvlt = "khvlt";
    public static final String KEY_EMP_ao1 = "ara1";
    public static final String KEY_EMP_ao2 = "ara2";
    public static final String KEY_EMP_aao3 = "ara3";



    //Keys for Yorums

    public static final String KEY_EMP_EMAIL = "email";
    public static final String KEY_EMP_ISIM = "isim";
    public static final String KEY_EMP_MESAJ = "mesaj";
    public static final String KEY_EMP_RATING = "rating";


    //JSON Tags
    public static final String TAG_JSON_ARRAY = "result";
    public static final String TAG_JSON_ARRAY1 = "result1";
    public static final String TAG_ID = "id";
    public static final String TAG_NAME = "name";
    public static final String TAG_DESG = "desg";
    public static final String TAG_SAL = "salary";
    public static final String TAG_AID = "androidid";
    public static final String TAG_BOLG = "bölge";
    public static final String TAG_YAS = "yaş";
    public static final String TAG_dytno = "diyetno";
    public static final String TAG_not1 = "not1";
    public static final String TAG_aksmymg = "aksmymg";
    public static final String TAG_oglymg = "oglymg";
    public static final String TAG_khvlt = "khvlt";
    public static final String TAG_ao1 = "ara1";
    public static final String TAG_ao2 = "ara2";
    public static final String TAG_ao3 = "ara3";


    //Employee id to pass with intent
    public static final String EMP_ID = "emp_id";
}
