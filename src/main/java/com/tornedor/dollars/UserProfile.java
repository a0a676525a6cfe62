package com.tornedor.dollars;

/**
 * A social network user as the Facebook classes pass it around: id, name and picture address.
 * The values are fixed when the profile is built.
 */
public class UserProfile
{
    private final String mId;
    private final String mName;
    private final String mPictureUrl;

    public UserProfile(String id, String name, String pictureUrl)
    {
        mId = id;
        mName = name;
        mPictureUrl = pictureUrl;
    }

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public String getPictureUrl()
    {
        return mPictureUrl;
    }
}
