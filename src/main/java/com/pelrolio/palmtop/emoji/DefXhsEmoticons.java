/*
 * Holds the built-in emoticon set as "asset path,[label]" strings and builds a static lookup from
 * each bracketed label to its image path, filled once when the class loads. The array keeps
 * display order and the map serves label-to-image lookup. The two must stay in step, because each
 * map key is typed out by hand rather than parsed from the array, and each value is taken by a
 * fixed index.
 */
package com.pelrolio.palmtop.emoji;

import java.util.HashMap;

public class DefXhsEmoticons {

    /**
     * Each entry is an image path under emoji/, a comma, then the bracketed label. The 61 entries
     * run bq_001 to bq_061, so indices go from 0 to 60. The path part must not contain a comma,
     * because the map keeps only the text before the first comma.
     */
    public static String[] xhsEmoticonArray = {
            "emoji/bq_001.png,[微笑]",
            "emoji/bq_002.png,[发呆]",
            "emoji/bq_003.png,[色]",
            "emoji/bq_004.png,[酷]",
            "emoji/bq_005.png,[流泪]",
            "emoji/bq_006.png,[害羞]",
            "emoji/bq_007.png,[闭嘴]",
            "emoji/bq_008.png,[睡]",
            "emoji/bq_009.png,[尴尬]",
            "emoji/bq_010.png,[难过]",
            "emoji/bq_011.png,[发怒]",
            "emoji/bq_012.png,[大哭]",
            "emoji/bq_013.png,[吐舌头]",
            "emoji/bq_014.png,[开心]",
            "emoji/bq_015.png,[惊讶]",
            "emoji/bq_016.png,[吐]",
            "emoji/bq_017.png,[流汗]",
            "emoji/bq_018.png,[抓狂]",
            "emoji/bq_019.png,[偷笑]",
            "emoji/bq_020.png,[可怜]",
            "emoji/bq_021.png,[亲亲]",
            "emoji/bq_022.png,[傲慢]",
            "emoji/bq_023.png,[睡]",
            "emoji/bq_024.png,[哈欠]",
            "emoji/bq_025.png,[好吃]",
            "emoji/bq_026.png,[财迷]",
            "emoji/bq_027.png,[晕]",
            "emoji/bq_028.png,[奋斗]",
            "emoji/bq_029.png,[疑问]",
            "emoji/bq_030.png,[思考]",
            "emoji/bq_031.png,[抠鼻]",
            "emoji/bq_032.png,[拥抱]",
            "emoji/bq_033.png,[生病]",
            "emoji/bq_034.png,[大笑]",
            "emoji/bq_035.png,[恶魔]",
            "emoji/bq_036.png,[恐怖]",
            "emoji/bq_037.png,[敲打]",
            "emoji/bq_038.png,[委屈]",
            "emoji/bq_039.png,[鄙视]",
            "emoji/bq_040.png,[呆萌]",
            "emoji/bq_041.png,[再见]",
            "emoji/bq_042.png,[坏笑]",
            "emoji/bq_043.png,[笑哭]",
            "emoji/bq_044.png,[无辜]",
            "emoji/bq_045.png,[奸笑]",
            "emoji/bq_046.png,[ok]",
            "emoji/bq_047.png,[强]",
            "emoji/bq_048.png,[弱]",
            "emoji/bq_049.png,[胜利]",
            "emoji/bq_050.png,[爱心]",
            "emoji/bq_051.png,[心碎]",
            "emoji/bq_052.png,[太阳]",
            "emoji/bq_053.png,[月亮]",
            "emoji/bq_054.png,[猪头]",
            "emoji/bq_055.png,[饭]",
            "emoji/bq_056.png,[咖啡]",
            "emoji/bq_057.png,[西瓜]",
            "emoji/bq_058.png,[篮球]",
            "emoji/bq_059.png,[礼物]",
            "emoji/bq_060.png,[玫瑰]",
            "emoji/bq_061.png,[菜刀]"
    };



    /**
     * Keyed by exact label text such as "[微笑]". It holds 60 keys, not 61, because one label
     * appears twice in the array.
     */
    public static final HashMap<String, String> sXhsEmoticonHashMap;
    static {
        // Static initializers run in textual order, so the array above is already filled when this
        // block runs. Moving the block above the array's declaration would make every index read
        // hit null.
        sXhsEmoticonHashMap = new HashMap<>();
        // split(",")[0] keeps the text before the first comma, so "emoji/bq_001.png,[微笑]" yields
        // "emoji/bq_001.png". Each key written here matches the label at the same array index.
        sXhsEmoticonHashMap.put("[微笑]", xhsEmoticonArray[0].split(",")[0]);
        sXhsEmoticonHashMap.put("[发呆]", xhsEmoticonArray[1].split(",")[0]);
        sXhsEmoticonHashMap.put("[色]", xhsEmoticonArray[2].split(",")[0]);
        sXhsEmoticonHashMap.put("[酷]", xhsEmoticonArray[3].split(",")[0]);
        sXhsEmoticonHashMap.put("[流泪]", xhsEmoticonArray[4].split(",")[0]);
        sXhsEmoticonHashMap.put("[害羞]", xhsEmoticonArray[5].split(",")[0]);
        sXhsEmoticonHashMap.put("[闭嘴]", xhsEmoticonArray[6].split(",")[0]);
        // "[睡]" is put here with bq_008.png and again from index 22 with bq_023.png. HashMap keeps
        // the later value, so a lookup of "[睡]" returns emoji/bq_023.png.
        sXhsEmoticonHashMap.put("[睡]", xhsEmoticonArray[7].split(",")[0]);
        sXhsEmoticonHashMap.put("[尴尬]", xhsEmoticonArray[8].split(",")[0]);
        sXhsEmoticonHashMap.put("[难过]", xhsEmoticonArray[9].split(",")[0]);
        sXhsEmoticonHashMap.put("[发怒]", xhsEmoticonArray[10].split(",")[0]);
        sXhsEmoticonHashMap.put("[大哭]", xhsEmoticonArray[11].split(",")[0]);
        sXhsEmoticonHashMap.put("[吐舌头]", xhsEmoticonArray[12].split(",")[0]);
        sXhsEmoticonHashMap.put("[开心]", xhsEmoticonArray[13].split(",")[0]);
        sXhsEmoticonHashMap.put("[惊讶]", xhsEmoticonArray[14].split(",")[0]);
        sXhsEmoticonHashMap.put("[吐]", xhsEmoticonArray[15].split(",")[0]);
        sXhsEmoticonHashMap.put("[流汗]", xhsEmoticonArray[16].split(",")[0]);
        sXhsEmoticonHashMap.put("[抓狂]", xhsEmoticonArray[17].split(",")[0]);
        sXhsEmoticonHashMap.put("[偷笑]", xhsEmoticonArray[18].split(",")[0]);
        sXhsEmoticonHashMap.put("[可怜]", xhsEmoticonArray[19].split(",")[0]);
        sXhsEmoticonHashMap.put("[亲亲]", xhsEmoticonArray[20].split(",")[0]);
        sXhsEmoticonHashMap.put("[傲慢]", xhsEmoticonArray[21].split(",")[0]);
        // This second put for "[睡]" replaces the value set from index 7, leaving the map one key
        // shorter than the array.
        sXhsEmoticonHashMap.put("[睡]", xhsEmoticonArray[22].split(",")[0]);
        sXhsEmoticonHashMap.put("[哈欠]", xhsEmoticonArray[23].split(",")[0]);
        sXhsEmoticonHashMap.put("[好吃]", xhsEmoticonArray[24].split(",")[0]);
        sXhsEmoticonHashMap.put("[财迷]", xhsEmoticonArray[25].split(",")[0]);
        sXhsEmoticonHashMap.put("[晕]", xhsEmoticonArray[26].split(",")[0]);
        sXhsEmoticonHashMap.put("[奋斗]", xhsEmoticonArray[27].split(",")[0]);
        sXhsEmoticonHashMap.put("[疑问]", xhsEmoticonArray[28].split(",")[0]);
        sXhsEmoticonHashMap.put("[思考]", xhsEmoticonArray[29].split(",")[0]);
        sXhsEmoticonHashMap.put("[抠鼻]", xhsEmoticonArray[30].split(",")[0]);
        sXhsEmoticonHashMap.put("[拥抱]", xhsEmoticonArray[31].split(",")[0]);
        sXhsEmoticonHashMap.put("[生病]", xhsEmoticonArray[32].split(",")[0]);
        sXhsEmoticonHashMap.put("[大笑]", xhsEmoticonArray[33].split(",")[0]);
        sXhsEmoticonHashMap.put("[恶魔]", xhsEmoticonArray[34].split(",")[0]);
        sXhsEmoticonHashMap.put("[恐怖]", xhsEmoticonArray[35].split(",")[0]);
        sXhsEmoticonHashMap.put("[敲打]", xhsEmoticonArray[36].split(",")[0]);
        sXhsEmoticonHashMap.put("[委屈]", xhsEmoticonArray[37].split(",")[0]);
        sXhsEmoticonHashMap.put("[鄙视]", xhsEmoticonArray[38].split(",")[0]);
        sXhsEmoticonHashMap.put("[呆萌]", xhsEmoticonArray[39].split(",")[0]);
        sXhsEmoticonHashMap.put("[再见]", xhsEmoticonArray[40].split(",")[0]);
        sXhsEmoticonHashMap.put("[坏笑]", xhsEmoticonArray[41].split(",")[0]);
        sXhsEmoticonHashMap.put("[笑哭]", xhsEmoticonArray[42].split(",")[0]);
        sXhsEmoticonHashMap.put("[无辜]", xhsEmoticonArray[43].split(",")[0]);
        sXhsEmoticonHashMap.put("[奸笑]", xhsEmoticonArray[44].split(",")[0]);
        // String keys match exactly, so this entry is found only as lower-case "[ok]"; "[OK]"
        // returns null.
        sXhsEmoticonHashMap.put("[ok]", xhsEmoticonArray[45].split(",")[0]);
        sXhsEmoticonHashMap.put("[强]", xhsEmoticonArray[46].split(",")[0]);
        sXhsEmoticonHashMap.put("[弱]", xhsEmoticonArray[47].split(",")[0]);
        sXhsEmoticonHashMap.put("[胜利]", xhsEmoticonArray[48].split(",")[0]);
        sXhsEmoticonHashMap.put("[爱心]", xhsEmoticonArray[49].split(",")[0]);
        sXhsEmoticonHashMap.put("[心碎]", xhsEmoticonArray[50].split(",")[0]);
        sXhsEmoticonHashMap.put("[太阳]", xhsEmoticonArray[51].split(",")[0]);
        sXhsEmoticonHashMap.put("[月亮]", xhsEmoticonArray[52].split(",")[0]);
        sXhsEmoticonHashMap.put("[猪头]", xhsEmoticonArray[53].split(",")[0]);
        sXhsEmoticonHashMap.put("[饭]", xhsEmoticonArray[54].split(",")[0]);
        sXhsEmoticonHashMap.put("[咖啡]", xhsEmoticonArray[55].split(",")[0]);
        sXhsEmoticonHashMap.put("[西瓜]", xhsEmoticonArray[56].split(",")[0]);
        sXhsEmoticonHashMap.put("[篮球]", xhsEmoticonArray[57].split(",")[0]);
        sXhsEmoticonHashMap.put("[礼物]", xhsEmoticonArray[58].split(",")[0]);
        sXhsEmoticonHashMap.put("[玫瑰]", xhsEmoticonArray[59].split(",")[0]);
        // Index 60 is the last entry. Nothing loops over the array, so adding an emoticon means
        // adding both an array line and a put that uses the next index.
        sXhsEmoticonHashMap.put("[菜刀]", xhsEmoticonArray[60].split(",")[0]);

    }
}
