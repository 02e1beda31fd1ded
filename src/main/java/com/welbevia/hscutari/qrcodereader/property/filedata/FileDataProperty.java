package com.welbevia.hscutari.qrcodereader.property.filedata;

import com.welbevia.hscutari.qrcodereader.model.Files;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

// Property reference to Files.FILE_DATA.
final class FileDataProperty extends PropertyReference1 {
    public static final KProperty1<Files, String> INSTANCE = new FileDataProperty();

    FileDataProperty() {
    }

    @Override
    public Object get(Object obj) {
        return ((Files) obj).getFILE_DATA();
    }

    @Override
    public String getName() {
        return "FILE_DATA";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Files.class);
    }

    /**
     * JVM descriptor of Files.getFILE_DATA: no arguments, returns String. Renaming that getter
     * means updating this and getName().
     */
    @Override
    public String getSignature() {
        return "getFILE_DATA()Ljava/lang/String;";
    }
}
