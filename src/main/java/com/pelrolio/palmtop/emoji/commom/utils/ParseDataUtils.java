/*
 * Reads an emoticon set's xml with a pull parser into a list of EmoticonEntity objects, one per
 * EmoticonBean element, in file order.
 */
package com.pelrolio.palmtop.emoji.commom.utils;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import sj.keyboard.data.EmoticonEntity;

/**
 * 读取表情集文件夹里的 xml（DeleteCustom.initPullParseData 写的格式：EmoticonSet / EmoticonBeans / EmoticonBean）。
 */
public class ParseDataUtils {

    /**
     * 表情集里的每个 EmoticonBean，图标 uri 为 "file://" + filePath + "/" + 文件名。
     * xml 还不存在（还没添加过表情）时为空列表；zipName 是表情集的压缩包名，应用没有随带这套表情的压缩包。
     */
    public static ArrayList<EmoticonEntity> parseDataFromFile2GetList(Context context, String filePath, String zipName, String xmlName) {
        ArrayList<EmoticonEntity> list = new ArrayList<>();
        File file = new File(filePath, xmlName);
        // A missing file is the normal state before any emoticon was added, so it yields an empty
        // list rather than an error.
        if (!file.exists()) {
            return list;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            EmoticonEntity entity = null;
            // eventType, iconUri and content are read only between an EmoticonBean start tag and
            // its end tag. Those tags anywhere else are ignored, because entity is null there.
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("EmoticonBean".equals(tag)) {
                        entity = new EmoticonEntity();
                    } else if (entity != null && "eventType".equals(tag)) {
                        entity.setEventType(Long.parseLong(parser.nextText().trim()));
                    } else if (entity != null && "iconUri".equals(tag)) {
                        entity.setIconUri("file://" + filePath + "/" + parser.nextText());
                    } else if (entity != null && "content".equals(tag)) {
                        entity.setContent(parser.nextText());
                    }
                } else if (type == XmlPullParser.END_TAG && "EmoticonBean".equals(parser.getName())) {
                    list.add(entity);
                    entity = null;
                }
            }
        } catch (Exception e) {
            // A parse error, including an eventType that is not a number, stops the reading. The
            // entities completed before the error are still returned.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
