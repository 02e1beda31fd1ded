package com.welbevia.hscutari.qrcodereader.property.filedataalt;

import com.welbevia.hscutari.qrcodereader.model.Files;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

// Property reference to Files.FILE_DATA.
final class FileDataPropertyAlt extends PropertyReference1 {
    public static final KProperty1<Files, String> INSTANCE = new FileDataPropertyAlt();

    FileDataPropertyAlt() {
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
     * Must match Files.getFILE_DATA as a JVM descriptor: no arguments, String result. Rename here
     * and in getName() together.
     */
    @Override
    public String getSignature() {
        return "getFILE_DATA()Ljava/lang/String;";
    }
}
