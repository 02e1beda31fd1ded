package com.welbevia.hscutari.qrcodereader.property.filedata;

import com.welbevia.hscutari.qrcodereader.model.Files;

import f.n.c.m;
import f.n.c.q;
import f.q.c_2;
import f.q.e_2;

// Property reference to Files.FILE_DATA.
final class FileDataProperty extends m {
    public static final e_2 INSTANCE = new FileDataProperty();

    FileDataProperty() {
    }

    @Override
    public Object get(Object obj) {
        return ((Files) obj).getFILE_DATA();
    }

    @Override
    public String d() {
        return "FILE_DATA";
    }

    @Override
    public c_2 e() {
        return q.a(Files.class);
    }

    /**
     * JVM descriptor of Files.getFILE_DATA: no arguments, returns String. Renaming that getter
     * means updating this and d().
     */
    @Override
    public String f() {
        return "getFILE_DATA()Ljava/lang/String;";
    }
}
