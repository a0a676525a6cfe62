/*
 * Subtype of FacebookResponse that adds nothing and only forwards the request and state to its
 * parent.
 */
package com.tornedor.dollars;

public class FacebookPostToFeedResponse extends FacebookResponse{

    public FacebookPostToFeedResponse( FacebookGraphAPIRequest request, int responseState ) {
        super(request, responseState);
    }
}
