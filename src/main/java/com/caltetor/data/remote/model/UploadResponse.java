package com.caltetor.data.remote.model;

import com.caltetor.data.local.entity.taskone.CommentEntity;

/** The backend's answer to an attached file: the comment it made of it. */
public class UploadResponse {
    public CommentEntity commentEntity;
}
