/*
 * Holds string constants for the networking code: JSON field names for sending and reading
 * records, the names of arrays that wrap results, and server script URLs. Only constants are
 * defined; there is no state or behaviour.
 */
package com.pelnelin.murat.sqlcrud;

public class Config {
    //JSON array name
    public static final String TAG_JSON_ARRAY = "result";
    /**
     * A second array key besides TAG_JSON_ARRAY; a parser must use whichever key its response
     * actually contains.
     */
    public static final String TAG_JSON_ARRAY1 = "result1";
    //Employee JSON attributes
    public static final String KEY_EMP_ID = "id";
    /**
     * The KEY_ names and the TAG_ names below share strings, e.g. KEY_EMP_ID and TAG_ID are both
     * "id", so renaming a field in one set breaks its match with the other.
     */
    public static final String KEY_EMP_NAME = "name";
    public static final String KEY_EMP_DESG = "desg";
    public static final String KEY_EMP_SAL = "salary";
    public static final String KEY_EMP_EMAIL = "email";
    public static final String KEY_EMP_AID = "androidid";
    /**
     * Keys such as "bölge" and "yaş" contain non-ASCII letters and must match the server's field
     * names character for character, including their encoding.
     */
    public static final String KEY_EMP_BOLG = "bölge";
    public static final String KEY_EMP_khvlt = "khvlt";
    public static final String KEY_EMP_ao1 = "ara1";
    public static final String KEY_EMP_oglymg = "oglymg";
    public static final String KEY_EMP_ao2 = "ara2";
    public static final String KEY_EMP_aksmymg = "aksmymg";
    public static final String KEY_EMP_aao3 = "ara3";
    public static final String KEY_EMP_ISIM = "isim";
    public static final String KEY_EMP_YAS = "yaş";
    public static final String KEY_EMP_MES = "mes";
    public static final String KEY_EMP_TOKEN = "fcm_token";
    public static final String KEY_EMP_MESAJ = "mesaj";
    public static final String KEY_EMP_RATING = "rating";

    //Employee JSON tags
    public static final String TAG_ID = "id";
    public static final String TAG_NAME = "name";
    public static final String TAG_SAL = "salary";
    public static final String TAG_YAS = "yaş";
    public static final String TAG_AID = "androidid";
    public static final String TAG_BOLG = "bölge";
    public static final String TAG_khvlt = "khvlt";
    public static final String TAG_ao1 = "ara1";
    public static final String TAG_oglymg = "oglymg";
    public static final String TAG_ao2 = "ara2";
    public static final String TAG_aksmymg = "aksmymg";
    public static final String TAG_ao3 = "ara3";
    public static final String TAG_DESG = "desg";

    public static final String TAG_not1 = "not1";
    public static final String TAG_dytno = "diyetno";
    public static final String EMP_ID = "emp_id";

    //URLs to the server
    public static final String URL_ADDtoken = "http://203.0.113.10/pushnotif/addEmptokendiyet.php";
    /**
     * URLs ending in "?id=" or "?diyetno=" expect the caller to append the value directly to the
     * string.
     */
    public static final String URL_ADD = "http://203.0.113.10/CRUD/addEmp.php";
    public static final String URL_GET_DYTtm = "http://203.0.113.10/CRUD/getDiyettum.php?diyetno=";
    public static final String URL_GET_ALL = "http://203.0.113.10/CRUD/getAllEmp.php";
    public static final String URL_GET_EMP = "http://203.0.113.10/CRUD/getEmp.php?id=";
    public static final String URL_UPDATE_EMP = "http://203.0.113.10/CRUD/updateEmp.php";
    public static final String URL_YORUM = "http://203.0.113.10/CRUD/yorumgonder.php";
    public static final String URL_DELETE_EMP = "http://203.0.113.10/CRUD/deleteEmp.php?id=";
}
