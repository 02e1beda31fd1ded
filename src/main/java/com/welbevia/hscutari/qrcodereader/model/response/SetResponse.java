package com.welbevia.hscutari.qrcodereader.model.response;

import com.welbevia.hscutari.qrcodereader.model.SetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe resposta do set com o objeto setModel
 **/

public final class SetResponse
{
    // #################################### FIELDS
    private final List<SetModel> sets = new ArrayList<>();


    // #################################### GETTER / SETTER
    public final List<SetModel> getSets()
    {
        // Returns the backing list itself; changes made through it alter this response.
        return this.sets;
    }
}
