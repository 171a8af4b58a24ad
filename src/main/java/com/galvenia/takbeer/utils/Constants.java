/*
 * Gathers the app's shared constants in one class that holds only static final fields. It has
 * string values for settings and stored flags, integer codes for the five daily prayers and their
 * alarms, and a 612-entry table of drawable resource ids for page images. It ends with readable
 * labels for prayer-time calculation methods. Callers read these fields directly, so each string
 * or number is matched by its value, not by the field name. The page table is ordered so that
 * index i holds R.drawable.p_i, from index 0 (p_0) to index 611 (p_611).
 */
package com.galvenia.takbeer.utils;

import com.galvenia.takbeer.R;

/**
 * Class for constants used by app
 */
@SuppressWarnings("unused")
public class Constants {

    /**
     * Master notification value, separate from the five per-prayer values below it. All six
     * strings differ, so each one can be set and read on its own.
     */
    public static final String IS_PRAYER_NOTIFY = "notify_pray";
    /**
     * The value spells the prayer "fajar" while the field says FAJR. Keep the value as it is even
     * if the field is renamed, or anything already saved under "notify_fajar" will no longer
     * match.
     */
    public static final String IS_FAJR_PRAYER_NOTIFY = "notify_fajar";
    /**
     * The field says ZHUR but the value says "dhur". Only the value "notify_dhur" is seen outside
     * this class.
     */
    public static final String IS_ZHUR_PRAYER_NOTIFY = "notify_dhur";
    /**
     * The per-prayer values share the "notify_" prefix used by the master value above. Keep that
     * prefix when adding or renaming one, so every value in the group stays distinct and easy to
     * recognise.
     */
    public static final String IS_ASR_PRAYER_NOTIFY = "notify_asr";
    public static final String IS_MAGRIB_PRAYER_NOTIFY = "notify_maghrib";
    /**
     * Last of the five per-prayer values. They run in the same Fajr, Zhur, Asr, Magrib, Isha order
     * as the request codes and prayer ids further down.
     */
    public static final String IS_ISHA_PRAYER_NOTIFY = "notify_isha";
    /**
     * Named as a flag and placed next to the three place values that follow. Its value
     * "auto_location" is different from CITY's value "location", so the two are never read as one
     * entry.
     */
    public static final String IS_AUTO_LOCATION = "auto_location";
    /**
     * The field is CITY but the value is "location". Any lookup through this field uses the string
     * "location", not "city".
     */
    public static final String CITY = "location";
    /**
     * Latitude and longitude are two separate values, one per coordinate. Nothing in this class
     * joins them into a single entry.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    /**
     * The value is "old_app_version", a different string from isShowUpdateDialog's value further
     * down.
     */
    public static final String KEY_OLD_APP_VERSION = "old_app_version";
    public static final String IS_TIME_FORMAT_24 = "time_format_24";
    /**
     * The value is "cal_method". The five method labels at the end of the class are plain strings
     * too, and nothing here ties them to this value.
     */
    public static final String KEY_CALCULATION_METHOD = "cal_method";
    /**
     * The resume values split a reading position into surah, juz and ayah numbers. KEY_RESUME_FROM
     * sits beside them as a fourth value with the same "resume_" prefix.
     */
    public static final String KEY_RESUME_SURAH_NO = "resume_surah_no";
    public static final String KEY_RESUME_JUZ_NO = "resume_juz_no";
    public static final String KEY_RESUME_AYAH_NO = "resume_ayah_no";
    public static final String KEY_RESUME_FROM = "resume_from";
    /**
     * The next four values are named as one-time insert or parse flags. Each string is different,
     * so each step can be marked on its own.
     */
    public static final String KEY_IS_SURAH_INSERT = "surah_insert";
    /**
     * The field says PARSED but the value is "goals_insert". That value is different from
     * KEY_RAMZAAN_GOALS_JSON's "ramzaan_goals_data", so the flag and the data never share an
     * entry.
     */
    public static final String KEY_IS_RAMZAAN_GOALS_PARSED = "goals_insert";
    public static final String KEY_IS_QURAAN_INSERT = "quraan_insert";
    /**
     * Unlike its neighbours, this value repeats the "is_" prefix inside the string itself:
     * "is_dua_json_parse".
     */
    public static final String KEY_IS_DUA_JSON_PARSE = "is_dua_json_parse";
    /**
     * The value "ramzaan_goals_data" is spelled differently from the field name. Use the field,
     * not a retyped string, so lookups always match.
     */
    public static final String KEY_RAMZAAN_GOALS_JSON = "ramzaan_goals_data";
    public static final String IS_ENG_TRANSLATION = "eng_trans";
    /**
     * The field says IS_ALARM_SET but the value reads the other way round, "set_alarm".
     */
    public static final String IS_ALARM_SET = "set_alarm";
    /**
     * The field spells QURAN with one A while the next field spells QURAAN. Use both names exactly
     * as they stand, since they are separate constants.
     */
    public static final String QURAN_READ_BY_IMAGE = "quraan_read_image";
    /**
     * The value is "img_resume_num", separate from the three text resume values above.
     */
    public static final String QURAAN_IMAGE_RESUME_NUM = "img_resume_num";
    /**
     * Unlike every other string here, this is a file name with a .db extension rather than a short
     * underscore word. Changing it changes which file name callers get.
     */
    public static final String QURAAN_IMAGE_DB = "QURAAN_DB.db";
    public static final String KEY_FIQH = "fiqh";

    /**
     * Alarm request codes run from 133 to 137, one per prayer in Fajr, Zhur, Asr, Magrib, Isha
     * order, and all five are distinct. Each code equals 132 plus the matching prayer id below:
     * Fajr 133 = 132 + 1, Asr 135 = 132 + 3.
     */
    public static final int ALARM_REQUEST_CODE_FAJR = 133;
    public static final int ALARM_REQUEST_CODE_ZHUR = 134;
    public static final int ALARM_REQUEST_CODE_ASR = 135;
    public static final int ALARM_REQUEST_CODE_MAGRIB = 136;
    public static final int ALARM_REQUEST_CODE_ISHA = 137;
    /**
     * Prayer ids run from 1 to 5 in the same order as the request codes. Zero is not among them,
     * so a 0 can never be mistaken for a prayer here.
     */
    public static final int FAJR_PRAYER_TIME = 1;
    public static final int ZHUR_PRAYER_TIME = 2;
    /**
     * For Asr, id 3 matches request code 135 (132 + 3).
     */
    public static final int ASR_PRAYER_TIME = 3;
    public static final int MAGRIB_PRAYER_TIME = 4;
    /**
     * Isha is the last and highest in both groups: id 5 and request code 137 (132 + 5).
     */
    public static final int ISHA_PRAYER_TIME = 5;
    // Drawables of the Quran page images
    public static final int[] pages = {R.drawable.p_0, R.drawable.p_1, R.drawable.p_2, R.drawable.p_3,
            R.drawable.p_4, R.drawable.p_5, R.drawable.p_6, R.drawable.p_7, R.drawable.p_8, R.drawable.p_9, R.drawable.p_10,
            R.drawable.p_11, R.drawable.p_12, R.drawable.p_13, R.drawable.p_14, R.drawable.p_15, R.drawable.p_16, R.drawable.p_17, R.drawable.p_18,
            R.drawable.p_19, R.drawable.p_20, R.drawable.p_21, R.drawable.p_22, R.drawable.p_23, R.drawable.p_24, R.drawable.p_25, R.drawable.p_26, R.drawable.p_27, R.drawable.p_28, R.drawable.p_29, R.drawable.p_30, R.drawable.p_31, R.drawable.p_32,
                R.drawable.p_33, R.drawable.p_34, R.drawable.p_35, R.drawable.p_36, R.drawable.p_37, R.drawable.p_38, R.drawable.p_39, R.drawable.p_40,
            R.drawable.p_41, R.drawable.p_42, R.drawable.p_43, R.drawable.p_44, R.drawable.p_45, R.drawable.p_46, R.drawable.p_47, R.drawable.p_48, R.drawable.p_49, R.drawable.p_50, R.drawable.p_51, R.drawable.p_52, R.drawable.p_53, R.drawable.p_54, R.drawable.p_55, R.drawable.p_56, R.drawable.p_57, R.drawable.p_58, R.drawable.p_59, R.drawable.p_60, R.drawable.p_61, R.drawable.p_62, R.drawable.p_63, R.drawable.p_64, R.drawable.p_65, R.drawable.p_66, R.drawable.p_67, R.drawable.p_68, R.drawable.p_69, R.drawable.p_70, R.drawable.p_71, R.drawable.p_72, R.drawable.p_73,
        R.drawable.p_74, R.drawable.p_75, R.drawable.p_76, R.drawable.p_77, R.drawable.p_78, R.drawable.p_79, R.drawable.p_80, R.drawable.p_81, R.drawable.p_82, R.drawable.p_83, R.drawable.p_84, R.drawable.p_85, R.drawable.p_86, R.drawable.p_87, R.drawable.p_88, R.drawable.p_89, R.drawable.p_90, R.drawable.p_91, R.drawable.p_92, R.drawable.p_93,
        R.drawable.p_94, R.drawable.p_95, R.drawable.p_96, R.drawable.p_97, R.drawable.p_98, R.drawable.p_99, R.drawable.p_100,R.drawable.p_101,R.drawable.p_102, R.drawable.p_103,
        R.drawable.p_104,R.drawable.p_105,R.drawable.p_106,R.drawable.p_107,R.drawable.p_108,R.drawable.p_109,R.drawable.p_110,R.drawable.p_111,
        R.drawable.p_112,R.drawable.p_113,R.drawable.p_114,R.drawable.p_115,R.drawable.p_116,R.drawable.p_117,R.drawable.p_118,R.drawable.p_119, R.drawable.p_120, R.drawable.p_121,
        R.drawable.p_122,R.drawable.p_123,R.drawable.p_124,R.drawable.p_125,R.drawable.p_126,R.drawable.p_127,R.drawable.p_128,R.drawable.p_129,
        R.drawable.p_130,R.drawable.p_131,R.drawable.p_132,R.drawable.p_133,R.drawable.p_134,R.drawable.p_135,R.drawable.p_136,R.drawable.p_137, R.drawable.p_138,
                R.drawable.p_139,
        R.drawable.p_140,R.drawable.p_141,R.drawable.p_142, R.drawable.p_143, R.drawable.p_144,R.drawable.p_145, R.drawable.p_146,R.drawable.p_147, R.drawable.p_148, R.drawable.p_149,
                R.drawable.p_150, R.drawable.p_151, R.drawable.p_152,R.drawable.p_153, R.drawable.p_154,
        R.drawable.p_155,R.drawable.p_156,R.drawable.p_157,R.drawable.p_158, R.drawable.p_159, R.drawable.p_160,R.drawable.p_161, R.drawable.p_162,R.drawable.p_163,R.drawable.p_164,
            R.drawable.p_165, R.drawable.p_166, R.drawable.p_167, R.drawable.p_168, R.drawable.p_169, R.drawable.p_170,
                R.drawable.p_171,R.drawable.p_172, R.drawable.p_173, R.drawable.p_174,R.drawable.p_175,R.drawable.p_176,R.drawable.p_177,R.drawable.p_178, R.drawable.p_179, R.drawable.p_180,R.drawable.p_181, R.drawable.p_182,R.drawable.p_183,R.drawable.p_184,
                R.drawable.p_185, R.drawable.p_186, R.drawable.p_187, R.drawable.p_188, R.drawable.p_189, R.drawable.p_190, R.drawable.p_191,R.drawable.p_192, R.drawable.p_193, R.drawable.p_194,R.drawable.p_195,R.drawable.p_196, R.drawable.p_197, R.drawable.p_198,
                R.drawable.p_199, R.drawable.p_200, R.drawable.p_201, R.drawable.p_202, R.drawable.p_203, R.drawable.p_204, R.drawable.p_205, R.drawable.p_206, R.drawable.p_207, R.drawable.p_208,R.drawable.p_209,R.drawable.p_210, R.drawable.p_211, R.drawable.p_212,
                R.drawable.p_213, R.drawable.p_214, R.drawable.p_215, R.drawable.p_216, R.drawable.p_217, R.drawable.p_218, R.drawable.p_219,R.drawable.p_220, R.drawable.p_221,R.drawable.p_222, R.drawable.p_223,R.drawable.p_224,R.drawable.p_225,R.drawable.p_226,
                R.drawable.p_227, R.drawable.p_228, R.drawable.p_229, R.drawable.p_230, R.drawable.p_231,R.drawable.p_232,R.drawable.p_233,R.drawable.p_234, R.drawable.p_235, R.drawable.p_236,
                R.drawable.p_237, R.drawable.p_238,R.drawable.p_239,R.drawable.p_240, R.drawable.p_241, R.drawable.p_242, R.drawable.p_243, R.drawable.p_244, R.drawable.p_245, R.drawable.p_246, R.drawable.p_247,
                R.drawable.p_248, R.drawable.p_249,R.drawable.p_250, R.drawable.p_251, R.drawable.p_252, R.drawable.p_253, R.drawable.p_254, R.drawable.p_255, R.drawable.p_256, R.drawable.p_257,R.drawable.p_258,
                R.drawable.p_259, R.drawable.p_260, R.drawable.p_261, R.drawable.p_262, R.drawable.p_263, R.drawable.p_264, R.drawable.p_265, R.drawable.p_266, R.drawable.p_267, R.drawable.p_268, R.drawable.p_269,
                R.drawable.p_270, R.drawable.p_271, R.drawable.p_272, R.drawable.p_273, R.drawable.p_274, R.drawable.p_275, R.drawable.p_276, R.drawable.p_277, R.drawable.p_278, R.drawable.p_279,
                R.drawable.p_280, R.drawable.p_281, R.drawable.p_282, R.drawable.p_283, R.drawable.p_284, R.drawable.p_285, R.drawable.p_286, R.drawable.p_287, R.drawable.p_288, R.drawable.p_289,
                R.drawable.p_290, R.drawable.p_291, R.drawable.p_292, R.drawable.p_293, R.drawable.p_294, R.drawable.p_295, R.drawable.p_296, R.drawable.p_297, R.drawable.p_298, R.drawable.p_299,
                R.drawable.p_300, R.drawable.p_301, R.drawable.p_302, R.drawable.p_303, R.drawable.p_304, R.drawable.p_305, R.drawable.p_306, R.drawable.p_307, R.drawable.p_308, R.drawable.p_309,
                R.drawable.p_310, R.drawable.p_311, R.drawable.p_312, R.drawable.p_313, R.drawable.p_314, R.drawable.p_315, R.drawable.p_316, R.drawable.p_317, R.drawable.p_318, R.drawable.p_319,
                R.drawable.p_320, R.drawable.p_321, R.drawable.p_322, R.drawable.p_323, R.drawable.p_324, R.drawable.p_325, R.drawable.p_326, R.drawable.p_327, R.drawable.p_328, R.drawable.p_329,
                R.drawable.p_330, R.drawable.p_331, R.drawable.p_332, R.drawable.p_333, R.drawable.p_334, R.drawable.p_335, R.drawable.p_336, R.drawable.p_337, R.drawable.p_338, R.drawable.p_339,
                R.drawable.p_340, R.drawable.p_341, R.drawable.p_342, R.drawable.p_343, R.drawable.p_344, R.drawable.p_345, R.drawable.p_346, R.drawable.p_347, R.drawable.p_348, R.drawable.p_349,
                R.drawable.p_350, R.drawable.p_351, R.drawable.p_352, R.drawable.p_353, R.drawable.p_354, R.drawable.p_355, R.drawable.p_356, R.drawable.p_357, R.drawable.p_358, R.drawable.p_359,
                R.drawable.p_360, R.drawable.p_361, R.drawable.p_362, R.drawable.p_363, R.drawable.p_364, R.drawable.p_365, R.drawable.p_366, R.drawable.p_367, R.drawable.p_368, R.drawable.p_369,
                R.drawable.p_370, R.drawable.p_371, R.drawable.p_372, R.drawable.p_373, R.drawable.p_374, R.drawable.p_375, R.drawable.p_376, R.drawable.p_377, R.drawable.p_378, R.drawable.p_379,
                R.drawable.p_380, R.drawable.p_381, R.drawable.p_382, R.drawable.p_383, R.drawable.p_384, R.drawable.p_385, R.drawable.p_386, R.drawable.p_387, R.drawable.p_388, R.drawable.p_389,
                R.drawable.p_390, R.drawable.p_391, R.drawable.p_392, R.drawable.p_393, R.drawable.p_394, R.drawable.p_395, R.drawable.p_396, R.drawable.p_397, R.drawable.p_398, R.drawable.p_399,
                R.drawable.p_400, R.drawable.p_401, R.drawable.p_402, R.drawable.p_403, R.drawable.p_404, R.drawable.p_405, R.drawable.p_406, R.drawable.p_407, R.drawable.p_408, R.drawable.p_409,
                R.drawable.p_410, R.drawable.p_411, R.drawable.p_412, R.drawable.p_413, R.drawable.p_414, R.drawable.p_415, R.drawable.p_416, R.drawable.p_417, R.drawable.p_418, R.drawable.p_419,
                R.drawable.p_420, R.drawable.p_421, R.drawable.p_422, R.drawable.p_423, R.drawable.p_424, R.drawable.p_425, R.drawable.p_426, R.drawable.p_427, R.drawable.p_428, R.drawable.p_429,
                R.drawable.p_430, R.drawable.p_431, R.drawable.p_432, R.drawable.p_433, R.drawable.p_434, R.drawable.p_435, R.drawable.p_436, R.drawable.p_437, R.drawable.p_438, R.drawable.p_439,
                R.drawable.p_440, R.drawable.p_441, R.drawable.p_442, R.drawable.p_443, R.drawable.p_444, R.drawable.p_445, R.drawable.p_446, R.drawable.p_447, R.drawable.p_448, R.drawable.p_449,
                R.drawable.p_450, R.drawable.p_451, R.drawable.p_452, R.drawable.p_453, R.drawable.p_454, R.drawable.p_455, R.drawable.p_456, R.drawable.p_457, R.drawable.p_458, R.drawable.p_459,
                R.drawable.p_460, R.drawable.p_461, R.drawable.p_462, R.drawable.p_463, R.drawable.p_464, R.drawable.p_465, R.drawable.p_466, R.drawable.p_467, R.drawable.p_468, R.drawable.p_469,
                R.drawable.p_470, R.drawable.p_471, R.drawable.p_472, R.drawable.p_473, R.drawable.p_474, R.drawable.p_475, R.drawable.p_476, R.drawable.p_477, R.drawable.p_478, R.drawable.p_479,
                R.drawable.p_480, R.drawable.p_481, R.drawable.p_482, R.drawable.p_483, R.drawable.p_484, R.drawable.p_485, R.drawable.p_486, R.drawable.p_487, R.drawable.p_488, R.drawable.p_489,
                R.drawable.p_490, R.drawable.p_491, R.drawable.p_492, R.drawable.p_493, R.drawable.p_494, R.drawable.p_495, R.drawable.p_496, R.drawable.p_497, R.drawable.p_498, R.drawable.p_499,
                R.drawable.p_500, R.drawable.p_501, R.drawable.p_502, R.drawable.p_503, R.drawable.p_504, R.drawable.p_505, R.drawable.p_506, R.drawable.p_507, R.drawable.p_508, R.drawable.p_509,
                R.drawable.p_510, R.drawable.p_511, R.drawable.p_512, R.drawable.p_513, R.drawable.p_514, R.drawable.p_515, R.drawable.p_516, R.drawable.p_517, R.drawable.p_518, R.drawable.p_519,
                R.drawable.p_520, R.drawable.p_521, R.drawable.p_522, R.drawable.p_523, R.drawable.p_524, R.drawable.p_525, R.drawable.p_526, R.drawable.p_527, R.drawable.p_528, R.drawable.p_529,
                R.drawable.p_530, R.drawable.p_531, R.drawable.p_532, R.drawable.p_533, R.drawable.p_534, R.drawable.p_535, R.drawable.p_536, R.drawable.p_537, R.drawable.p_538, R.drawable.p_539,
                R.drawable.p_540, R.drawable.p_541, R.drawable.p_542, R.drawable.p_543, R.drawable.p_544, R.drawable.p_545, R.drawable.p_546, R.drawable.p_547, R.drawable.p_548, R.drawable.p_549,
                R.drawable.p_550, R.drawable.p_551, R.drawable.p_552, R.drawable.p_553, R.drawable.p_554, R.drawable.p_555, R.drawable.p_556, R.drawable.p_557, R.drawable.p_558, R.drawable.p_559,
                R.drawable.p_560, R.drawable.p_561, R.drawable.p_562, R.drawable.p_563, R.drawable.p_564, R.drawable.p_565, R.drawable.p_566, R.drawable.p_567, R.drawable.p_568, R.drawable.p_569,
                R.drawable.p_570, R.drawable.p_571, R.drawable.p_572, R.drawable.p_573, R.drawable.p_574, R.drawable.p_575, R.drawable.p_576, R.drawable.p_577, R.drawable.p_578, R.drawable.p_579,
                R.drawable.p_580, R.drawable.p_581, R.drawable.p_582, R.drawable.p_583, R.drawable.p_584, R.drawable.p_585, R.drawable.p_586, R.drawable.p_587, R.drawable.p_588, R.drawable.p_589,
                R.drawable.p_590, R.drawable.p_591, R.drawable.p_592, R.drawable.p_593, R.drawable.p_594, R.drawable.p_595, R.drawable.p_596, R.drawable.p_597, R.drawable.p_598, R.drawable.p_599,
                R.drawable.p_600, R.drawable.p_601, R.drawable.p_602, R.drawable.p_603, R.drawable.p_604, R.drawable.p_605, R.drawable.p_606, R.drawable.p_607, R.drawable.p_608, R.drawable.p_609,
                R.drawable.p_610, R.drawable.p_611
        };
    /**
     * This field is in camelCase, unlike the upper-case fields around it. Only its value
     * "is_update_show" is seen by callers.
     */
    public static final String isShowUpdateDialog = "is_update_show";
    /**
     * The field name drops the "hijri" that appears in its value "hijri_adjust_date". Match on the
     * value, not on the name.
     */
    public static final String ADJUST_DATE = "hijri_adjust_date";

    // Calculation methods available for prayer times
    public static final String Egypt = "Egyptian General Authority of Survey";
    /**
     * These labels are full readable names rather than short underscore values. ISNA and MWL carry
     * their short forms in parentheses. Editing any label changes the exact text that every caller
     * gets.
     */
    public static final String Karachi = "University of Islamic Sciences, Karachi";
    public static final String ISNA = "Islamic Society of North America (ISNA)";
    public static final String MWL = "Muslim World League (MWL)";
    /**
     * Makkah is the fifth and last label. Egypt, declared just under the group comment, is the
     * first.
     */
    public static final String Makkah = "Umm al-Qura, Makkah";

}
