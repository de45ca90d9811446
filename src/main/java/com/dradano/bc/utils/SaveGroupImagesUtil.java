/*
 * Loads group avatar images with Glide and records the resulting path on both the group record and
 * its chat entry. saveimg stores one downloaded picture through CommonUtilChat.saveGroupImage and
 * falls back to the remote URL if saving yields an empty path or throws. downGroupImgs is called
 * once per member image with a shared Bitmap array; each callback fills its slot, and the one that
 * completes the set composes the images with GBitmapUtil and saves the composite. savimg performs
 * the two database updates for saveimg, and downGroupImgs repeats them inline.
 */
package com.dradano.bc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dradano.chat.utils.CommonUtilChat;
import com.dradano.dal.ChatInfosDao;
import com.dradano.dal.GroupsDao;
import com.dradano.entity.dal.ChatInfoEntity;
import com.dradano.entity.dal.GroupsBean;
import com.dradano.utils.CommonUtil;
import com.dradano.widget.GBitmapUtil;
import com.dradano.widget.MyBitmapUtil;

import java.util.List;

/**
 * 保存群组头像
 */
public class SaveGroupImagesUtil {


    /**
     * 下载群图片
     */
    public static void saveimg(final Context context, final String paths, final String groupid) {

        Glide.with(context).load(paths).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                try {
                    if (resource != null) {
                        String path = CommonUtilChat.saveGroupImage(resource, groupid);
                        // With an empty path the original URL is stored instead; a null path would
                        // throw here and reach the catch, which also stores the URL.
                        if (!path.equals("")) {
                            savimg(path, groupid);
                        } else {
                            savimg(paths, groupid);
                        }
                    } else {
                        savimg(paths, groupid);
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString() + "");
                    savimg(paths, groupid);
                }
            }
        });

    }

    public static void savimg(String path, String groupid) {
        // The group and chat entries are updated independently; a missing one is skipped without
        // affecting the other.
        GroupsBean gb = GroupsDao.getGroups(groupid);
        if (gb != null) {
            gb.setSGroupHead(path);
            GroupsDao.updateGroups2(gb);
        }
        ChatInfoEntity cf = ChatInfosDao.getChatinfo(groupid);
        if (cf != null) {
            cf.setSHeadImage(path);
            ChatInfosDao.updateChatinfo2(cf);
        }

    }


    /**
     * Only the first num slots are checked, so num must not exceed the array length.
     */
    private static boolean allLoaded(Bitmap[] bitmaps, int num) {
        for (int i = 0; i < num; i++) {
            if (bitmaps[i] == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * finalI is this image's slot in mBitmaps and finalNum the number of slots that must be
     * filled; only calls passing the same mBitmaps and mEntityList instances contribute to one
     * composite.
     */
    public static void downGroupImgs(final Context context, final int finalI, final int finalNum, String imageUrl, final Bitmap[] mBitmaps, final List<MyBitmapUtil.MyBitmapEntity> mEntityList, final String groupid) {

        Glide.with(context).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                // Requires a non-empty mEntityList, and since this line is outside the try a
                // failure here is not caught; the bitmap is cropped and scaled to a square of the
                // first entity's width.
                mBitmaps[finalI] = ThumbnailUtils.extractThumbnail(resource,
                        (int)mEntityList.get(0).width,
                        (int)mEntityList.get(0).width);

                try {
                    // Combining runs only in the callback that fills the last empty slot of the
                    // first finalNum, and only when the entity count equals the bitmap array length.
                    if (allLoaded(mBitmaps, finalNum) && mEntityList.size() == mBitmaps.length) {
                        // A null composite skips saving altogether.
                        Bitmap combineBitmap = GBitmapUtil.getCombineBitmaps(mEntityList, mBitmaps);

                        if (combineBitmap != null) {
                            // When this save returns an empty path nothing is stored, unlike
                            // saveimg, which falls back to the URL.
                            String path = CommonUtilChat.saveGroupImage(combineBitmap, groupid);
                            if (!path.equals("")) {
                                //保存数据库
                                GroupsBean gb = GroupsDao.getGroups(groupid);
                                if (gb != null) {
                                    gb.setSGroupHead(path);
                                    GroupsDao.updateGroups2(gb);
                                }
                                ChatInfoEntity cf = ChatInfosDao.getChatinfo(groupid);
                                if (cf != null) {
                                    cf.setSHeadImage(path);
                                    ChatInfosDao.updateChatinfo2(cf);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    CommonUtil.showLog("e", e.toString());
                }


            }
        });

    }
}
