package com.welbevia.hscutari.qrcodereader.property.filedataalt;

import com.welbevia.hscutari.qrcodereader.model.Files;

import f.n.c.m;
import f.n.c.q;
import f.q.c_2;
import f.q.e_2;

// Property reference to Files.FILE_DATA.
final class FileDataPropertyAlt extends m {
    public static final e_2 INSTANCE = new FileDataPropertyAlt();

    FileDataPropertyAlt() {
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
     * Must match Files.getFILE_DATA as a JVM descriptor: no arguments, String result. Rename here
     * and in d() together.
     */
    @Override
    public String f() {
        return "getFILE_DATA()Ljava/lang/String;";
    }
}
