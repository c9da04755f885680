package com.ralrimex.taskone.utils;

import com.caltetor.data.local.entity.taskone.CommentEntity;
import com.caltetor.data.local.entity.taskone.CommentUpdateEntity;

import java.util.Locale;

/** Rules over workflow item comments. */
public class CommentUtils {
    private static boolean isImageFile(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".webp") || lower.endsWith(".heic");
    }

    /** A comment whose attached file is a photo. */
    public static boolean isImage(CommentEntity comment) {
        return isImageFile(comment.commentFile);
    }

    /** A pending attachment that is a photo. */
    public static boolean isImage(CommentUpdateEntity update) {
        return update.type == CommentUpdateEntity.TYPE_ATTACHMENT && isImageFile(update.path);
    }
}
