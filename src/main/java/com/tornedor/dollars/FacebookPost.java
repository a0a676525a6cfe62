/*
 * Mutable holder of six strings describing a post to a feed: title, caption, link URL, image
 * source URL, action link text and target user id. The constructor sets all six in one call and
 * each has a plain getter and setter with no checks, so null or empty strings are kept exactly as
 * given.
 */
package com.tornedor.dollars;

public class FacebookPost {
    
    private String title;
    private String caption;
    private String linkUrl;
    private String imageSrcUrl;
    private String actionLinkText;
    private String targetUserId;
    
    
    /**
     * All six arguments are strings taken by position, so swapping two of them, for instance title
     * and caption, still compiles and silently stores them in the wrong fields.
     */
    public FacebookPost( String title, String caption, String linkUrl, String imageSrcUrl,
                         String actionLinkText, String targetUserId ) {
        
        this.title = title;
        this.caption = caption;
        this.linkUrl = linkUrl;
        this.imageSrcUrl = imageSrcUrl;
        this.actionLinkText = actionLinkText;
        this.targetUserId = targetUserId;
    }    
    
    public String getActionLinkText() {
        return actionLinkText;
    }

    public String getCaption() {
        return caption;
    }

    public String getImageSrcUrl() {
        return imageSrcUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTitle() {
        return title;
    }

    public void setActionLinkText( String actionLinkText ) {
        this.actionLinkText = actionLinkText;
    }

    public void setCaption( String caption ) {
        this.caption = caption;
    }

    public void setImageSrcUrl( String imageSrcUrl ) {
        this.imageSrcUrl = imageSrcUrl;
    }

    public void setLinkUrl( String linkUrl ) {
        this.linkUrl = linkUrl;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
    
    public void setTitle( String title ) {
        this.title = title;
    }    
    
}
