/*
 * Decodes the server's FlatBuffers category reply into a list of CategoryItem. Each item carries a
 * package name, a category and a runk value. A status other than 1 gives an empty list rather than
 * null, so the caller's success path runs with nothing to save.
 */
package com.lanvavik.booster.gm.net.response;

import android.content.Context;
import android.util.Log;

import com.lanvavik.booster.gm.GameMaster;
import com.lanvavik.booster.gm.net.CategoryItem;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.neptune.proto.game.category.CategoryEntity;
import org.neptune.proto.game.category.CategoryResp;
import org.network.parser.BaseResponseParser;

public final class CategoryRespParser extends BaseResponseParser<Object> {
    private static final boolean debug = GameMaster.enabled;

    public CategoryRespParser(Context context) {
        super(context);
    }

    @Override
    protected final Object parse(ByteBuffer buffer) {
        // The buffer is read in place as the root table, with no copy into objects beyond the
        // items built below.
        CategoryResp category = CategoryResp.getRootAsCategoryResp(buffer);
        List<CategoryItem> categoryItemList = new ArrayList<>();
        if (debug) {
            Log.i("CategoryRespParser", "onParse: " + category.status());
            Log.i("CategoryRespParser", "onParse: " + category.message());
        }
        // Only status 1 carries usable items. The logged message text is not used otherwise.
        if (category.status() == 1) {
            int length = category.itemsLength();
            for (int i = 0; i < length; i++) {
                CategoryEntity entity = category.items(i);
                CategoryItem item = new CategoryItem(entity.packageName(), entity.category(),
                        entity.runk());
                categoryItemList.add(item);
                if (debug) {
                    Log.i("CategoryRespParser", "QA:onParse: packege:" + entity.packageName() + " category:" + entity.category());
                }
            }
        }
        // Returned as Object to fit the base parser type, and the repository's success callback
        // casts it back to List.
        return categoryItemList;
    }
}
