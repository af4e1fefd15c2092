package sybeto.huozhu.core.net;

public class Api {
    /** Server base, ending in "/": system property huozhu.baseUrl, read once at class load. */
    public static final String BaseUrl = System.getProperty("huozhu.baseUrl", "http://localhost:8090/");
    /** AES key (16 characters) of the "data" field of every reply. */
    public static final String AesKey = "huozhuWalletKey1";
}
