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

/**
 * Turns a FlatBuffers category response into a list of CategoryItem. It returns an empty list
 * rather than null.
 */
public final class CategoryRespParser extends BaseResponseParser<Object> {
    private static final boolean debug = GameMaster.enabled;

    public CategoryRespParser(Context context) {
        super(context);
    }

    @Override
    protected final Object parse(ByteBuffer buffer) {
        CategoryResp category = CategoryResp.getRootAsCategoryResp(buffer);
        List<CategoryItem> categoryItemList = new ArrayList<>();
        if (debug) {
            Log.i("CategoryRespParser", "onParse: " + category.status());
            // string field stored at table offset 8
            int offset = category.a(8);
            Log.i("CategoryRespParser", "onParse: " + (offset != 0 ? category.c(offset + category.a) : null));
        }
        // Items are read only when status is 1. Any other status yields an empty list.
        if (category.status() == 1) {
            // item vector stored at table offset 10
            int vectorOffset = category.a(10);
            // A zero offset means the vector is absent, which counts as zero items.
            int length = vectorOffset != 0 ? category.d(vectorOffset) : 0;
            for (int i = 0; i < length; i++) {
                CategoryEntity entity = new CategoryEntity();
                int itemsOffset = category.a(10);
                if (itemsOffset != 0) {
                    // Vector entries are 4-byte offsets, so element i starts i * 4 bytes in.
                    // Element 2 starts 8 bytes past the vector start.
                    entity.a = category.b(category.e(itemsOffset) + i * 4);
                    entity.b = category.b;
                } else {
                    entity = null;
                }
                // When this field is absent, CategoryItem receives 0L for its third value.
                int valueOffset = entity.a(8);
                CategoryItem item = new CategoryItem(entity.packageName(), entity.category(),
                        valueOffset != 0 ? entity.b.getLong(valueOffset + entity.a) : 0L);
                categoryItemList.add(item);
                if (debug) {
                    Log.i("CategoryRespParser", "QA:onParse: packege:" + entity.packageName() + " category:" + entity.category());
                }
            }
        }
        return categoryItemList;
    }
}
