package com.caltetor.data.local.entity.projectone;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A form that submissions are made of. */
@Entity(tableName = "form")
public class FormEntity {
    @PrimaryKey
    public int idForm;
    public String formName;
}
