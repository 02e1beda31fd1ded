/*
 * Stores and loads card bitmaps as PNG files in a cards folder inside the app's private files
 * directory. Each file is named from the card id after AppUtils.toSafeFileName. saveCardImage
 * writes the file that getCardImage later decodes, so both must build the same name from the same
 * id.
 */
package com.welbevia.hscutari.qrcodereader.model2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public final class CardImageKt {
    /**
     * Returns null when no file exists for the id or the file cannot be decoded, as
     * BitmapFactory.decodeFile does.
     */
    public static final Bitmap getCardImage(String cardId, Context context){
        String imageCard = AppUtils.toSafeFileName(cardId)+".png";
        String path = context.getFilesDir() +"/cards" + "/" + imageCard;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }

    public static final void saveCardImage(Bitmap bitmap, String cardId, Context context){
        String nameCard = AppUtils.toSafeFileName(cardId)+".png";
        File directory = new File(context.getFilesDir()+"/cards");
        // Creates the folder on the first save and does nothing if it already exists.
        directory.mkdirs();
        File file = new File(directory, nameCard);
        try{
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        // The end-of-download message is logged even when the write above failed and its exception
        // was only printed.
        Log.e("DOWNLOAD_CARD", "End Download "+ cardId);
    }
}
