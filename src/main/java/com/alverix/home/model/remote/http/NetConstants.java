package com.alverix.home.model.remote.http;

/**
 * Where the API is, and the codes it uses.
 */
public class NetConstants {

    /**
     * volatile, so a URL set on one thread is seen by the next getBaseUrl on another.
     */
    private static volatile String baseUrl;

    /**
     * The API's base URL, ending with "/": the one set last, else the system property
     * alverix.api, else the stub server on this machine.
     */
    public static String getBaseUrl() {
        // A set URL wins even over the system property; setting null falls back again.
        return baseUrl != null ? baseUrl : System.getProperty("alverix.api", "http://localhost:8900/");
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Kinds of post that can be liked, commented on and bookmarked.
     */
    public enum PostType {
        EVENT("1");

        private final String value;

        PostType(String value) {
            this.value = value;
        }

        /**
         * The code the server knows the kind by.
         */
        public String value() {
            return value;
        }

        /**
         * The code as well, as the list queries send the type through toString.
         */
        @Override
        public String toString() {
            // Retrofit turns a non-String query value into text with toString, so this must stay
            // the server code.
            return value;
        }
    }
}
