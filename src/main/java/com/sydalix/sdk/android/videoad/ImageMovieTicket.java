/*
 * Declares an interface whose only member is an empty char array constant.
 */
package com.sydalix.sdk.android.videoad;

public interface ImageMovieTicket {


    /**
     * As an interface field this is implicitly public, static and final, and its length is zero.
     */
    char[] image = new char[]{
    };
}
