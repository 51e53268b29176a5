/*
 * Turns JSON text into the event report model objects and back, using one cached Jackson
 * ObjectReader and ObjectWriter per model type. Each public FromJsonString or ToJsonString method
 * asks a private getter for its reader or writer. On first use the getter calls the matching
 * instantiate method, which creates a fresh ObjectMapper, derives a reader and a writer bound to
 * that one type, and then drops the mapper. Every later conversion of that type reuses the same
 * pair. The Definitions pair is bound to Object rather than to a model class, so it works on
 * untyped JSON.
 */
package com.galvemex.distancesupport.manager.upload.eventreport;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

public class Converter {
    /**
     * Both fields start null and are filled together by instantiateEventReportMapper; the getters
     * below treat null as the sign that the pair has not been built yet.
     */
    private static ObjectReader EventReportReader;
    private static ObjectWriter EventReportWriter;

    /**
     * Parses a whole EventReport from JSON text. Malformed JSON or a type mismatch comes back from
     * Jackson as an IOException, and under the default mapper settings a property the model class
     * does not declare also fails the read instead of being skipped.
     */
    public static EventReport EventReportFromJsonString(String json) throws IOException {
        return getEventReportObjectReader().readValue(json);
    }

    public static String EventReportToJsonString(EventReport obj) throws JsonProcessingException {
        return getEventReportObjectWriter().writeValueAsString(obj);
    }

    private static ObjectReader HiIdentificationReader;
    private static ObjectWriter HiIdentificationWriter;

    /**
     * Uses the same lazy path as EventReport: the first call to either HiIdentification method
     * builds both its reader and its writer.
     */
    public static HiIdentification HiIdentificationFromJsonString(String json) throws IOException {
        return getHiIdentificationObjectReader().readValue(json);
    }

    public static String HiIdentificationToJsonString(HiIdentification obj) throws JsonProcessingException {
        return getHiIdentificationObjectWriter().writeValueAsString(obj);
    }

    private static ObjectReader DefinitionsReader;
    private static ObjectWriter DefinitionsWriter;

    /**
     * Returns whatever Jackson builds for untyped JSON, and callers must cast it. For example
     * {"Level":3} becomes a LinkedHashMap mapping "Level" to Integer 3, an array becomes an
     * ArrayList, and a bare string or number becomes a String or a Number.
     */
    public static Object DefinitionsFromJsonString(String json) throws IOException {
        return getDefinitionsObjectReader().readValue(json);
    }

    /**
     * Accepts any object Jackson can serialize, since the writer is bound to Object; a Map
     * returned by DefinitionsFromJsonString writes back as equivalent JSON.
     */
    public static String DefinitionsToJsonString(Object obj) throws JsonProcessingException {
        return getDefinitionsObjectWriter().writeValueAsString(obj);
    }

    private static ObjectReader WearingTimeReader;
    private static ObjectWriter WearingTimeWriter;

    public static WearingTime WearingTimeFromJsonString(String json) throws IOException {
        return getWearingTimeObjectReader().readValue(json);
    }

    public static String WearingTimeToJsonString(WearingTime obj) throws JsonProcessingException {
        return getWearingTimeObjectWriter().writeValueAsString(obj);
    }

    private static ObjectReader SelfTestInfoReader;
    private static ObjectWriter SelfTestInfoWriter;

    public static SelfTestInfo SelfTestInfoFromJsonString(String json) throws IOException {
        return getSelfTestInfoObjectReader().readValue(json);
    }

    public static String SelfTestInfoToJsonString(SelfTestInfo obj) throws JsonProcessingException {
        return getSelfTestInfoObjectWriter().writeValueAsString(obj);
    }

    private static ObjectReader HiStateReader;
    private static ObjectWriter HiStateWriter;

    public static HiState HiStateFromJsonString(String json) throws IOException {
        return getHiStateObjectReader().readValue(json);
    }

    public static String HiStateToJsonString(HiState obj) throws JsonProcessingException {
        return getHiStateObjectWriter().writeValueAsString(obj);
    }

    private static ObjectReader BatteryLevelReader;
    private static ObjectWriter BatteryLevelWriter;

    public static BatteryLevel BatteryLevelFromJsonString(String json) throws IOException {
        return getBatteryLevelObjectReader().readValue(json);
    }

    public static String BatteryLevelToJsonString(BatteryLevel obj) throws JsonProcessingException {
        return getBatteryLevelObjectWriter().writeValueAsString(obj);
    }

    private static ObjectReader BatteryStateReader;
    private static ObjectWriter BatteryStateWriter;

    public static BatteryState BatteryStateFromJsonString(String json) throws IOException {
        return getBatteryStateObjectReader().readValue(json);
    }

    public static String BatteryStateToJsonString(BatteryState obj) throws JsonProcessingException {
        return getBatteryStateObjectWriter().writeValueAsString(obj);
    }

    private static ObjectReader ErrorReportingReader;
    private static ObjectWriter ErrorReportingWriter;

    /**
     * Reads the nested ExceptionLog and ExceptionLogBlob arrays and the other ErrorReporting
     * members in one pass over the text.
     */
    public static ErrorReporting ErrorReportingFromJsonString(String json) throws IOException {
        return getErrorReportingObjectReader().readValue(json);
    }

    public static String ErrorReportingToJsonString(ErrorReporting obj) throws JsonProcessingException {
        return getErrorReportingObjectWriter().writeValueAsString(obj);
    }

    private static ObjectReader ActivityLogReader;
    private static ObjectWriter ActivityLogWriter;

    public static ActivityLog ActivityLogFromJsonString(String json) throws IOException {
        return getActivityLogObjectReader().readValue(json);
    }

    public static String ActivityLogToJsonString(ActivityLog obj) throws JsonProcessingException {
        return getActivityLogObjectWriter().writeValueAsString(obj);
    }

    // Serialize/deserialize helpers for EventReport

    private static void instantiateEventReportMapper() {
        // Each type gets its own new mapper, so the pairs share no configuration; changing mapper
        // settings here affects only EventReport conversions.
        ObjectMapper mapper = new ObjectMapper();
        // ObjectReader and ObjectWriter are immutable and reusable, so keeping them in static
        // fields is enough and the mapper itself is not kept.
        EventReportReader = mapper.reader(EventReport.class);
        EventReportWriter = mapper.writerFor(EventReport.class);
    }

    private static ObjectReader getEventReportObjectReader() {
        // Only the reader field is tested, but instantiating also replaces the writer, so
        // whichever getter runs first fills both fields.
        if (EventReportReader == null) instantiateEventReportMapper();
        return EventReportReader;
    }

    private static ObjectWriter getEventReportObjectWriter() {
        // A writer is never built alone: the first serialization of a type also creates its
        // reader.
        if (EventReportWriter == null) instantiateEventReportMapper();
        return EventReportWriter;
    }

    // Serialize/deserialize helpers for HiIdentification

    private static void instantiateHiIdentificationMapper() {
        ObjectMapper mapper = new ObjectMapper();
        HiIdentificationReader = mapper.reader(HiIdentification.class);
        HiIdentificationWriter = mapper.writerFor(HiIdentification.class);
    }

    private static ObjectReader getHiIdentificationObjectReader() {
        if (HiIdentificationReader == null) instantiateHiIdentificationMapper();
        return HiIdentificationReader;
    }

    private static ObjectWriter getHiIdentificationObjectWriter() {
        if (HiIdentificationWriter == null) instantiateHiIdentificationMapper();
        return HiIdentificationWriter;
    }

    // Serialize/deserialize helpers for  Object

    private static void instantiateDefinitionsMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Binding to Object makes Jackson choose Map, List, String, Number, Boolean or null from
        // the shape of the JSON, instead of using a model class such as DefinitionsDefinitions.
        DefinitionsReader = mapper.reader(Object.class);
        DefinitionsWriter = mapper.writerFor(Object.class);
    }

    private static ObjectReader getDefinitionsObjectReader() {
        if (DefinitionsReader == null) instantiateDefinitionsMapper();
        return DefinitionsReader;
    }

    private static ObjectWriter getDefinitionsObjectWriter() {
        if (DefinitionsWriter == null) instantiateDefinitionsMapper();
        return DefinitionsWriter;
    }

    // Serialize/deserialize helpers for WearingTime

    private static void instantiateWearingTimeMapper() {
        ObjectMapper mapper = new ObjectMapper();
        WearingTimeReader = mapper.reader(WearingTime.class);
        WearingTimeWriter = mapper.writerFor(WearingTime.class);
    }

    private static ObjectReader getWearingTimeObjectReader() {
        if (WearingTimeReader == null) instantiateWearingTimeMapper();
        return WearingTimeReader;
    }

    private static ObjectWriter getWearingTimeObjectWriter() {
        if (WearingTimeWriter == null) instantiateWearingTimeMapper();
        return WearingTimeWriter;
    }

    // Serialize/deserialize helpers for SelfTestInfo

    private static void instantiateSelfTestInfoMapper() {
        ObjectMapper mapper = new ObjectMapper();
        SelfTestInfoReader = mapper.reader(SelfTestInfo.class);
        SelfTestInfoWriter = mapper.writerFor(SelfTestInfo.class);
    }

    private static ObjectReader getSelfTestInfoObjectReader() {
        if (SelfTestInfoReader == null) instantiateSelfTestInfoMapper();
        return SelfTestInfoReader;
    }

    private static ObjectWriter getSelfTestInfoObjectWriter() {
        if (SelfTestInfoWriter == null) instantiateSelfTestInfoMapper();
        return SelfTestInfoWriter;
    }

    // Serialize/deserialize helpers for HiState

    private static void instantiateHiStateMapper() {
        ObjectMapper mapper = new ObjectMapper();
        HiStateReader = mapper.reader(HiState.class);
        HiStateWriter = mapper.writerFor(HiState.class);
    }

    private static ObjectReader getHiStateObjectReader() {
        if (HiStateReader == null) instantiateHiStateMapper();
        return HiStateReader;
    }

    private static ObjectWriter getHiStateObjectWriter() {
        if (HiStateWriter == null) instantiateHiStateMapper();
        return HiStateWriter;
    }

    // Serialize/deserialize helpers for BatteryLevel

    private static void instantiateBatteryLevelMapper() {
        ObjectMapper mapper = new ObjectMapper();
        BatteryLevelReader = mapper.reader(BatteryLevel.class);
        BatteryLevelWriter = mapper.writerFor(BatteryLevel.class);
    }

    private static ObjectReader getBatteryLevelObjectReader() {
        if (BatteryLevelReader == null) instantiateBatteryLevelMapper();
        return BatteryLevelReader;
    }

    private static ObjectWriter getBatteryLevelObjectWriter() {
        if (BatteryLevelWriter == null) instantiateBatteryLevelMapper();
        return BatteryLevelWriter;
    }

    // Serialize/deserialize helpers for BatteryState

    private static void instantiateBatteryStateMapper() {
        ObjectMapper mapper = new ObjectMapper();
        BatteryStateReader = mapper.reader(BatteryState.class);
        BatteryStateWriter = mapper.writerFor(BatteryState.class);
    }

    private static ObjectReader getBatteryStateObjectReader() {
        if (BatteryStateReader == null) instantiateBatteryStateMapper();
        return BatteryStateReader;
    }

    private static ObjectWriter getBatteryStateObjectWriter() {
        if (BatteryStateWriter == null) instantiateBatteryStateMapper();
        return BatteryStateWriter;
    }

    // Serialize/deserialize helpers for ErrorReporting

    private static void instantiateErrorReportingMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Deserializing ErrorReporting recurses into BatteryStateEstimate, ExceptionLogItem,
        // LogBlob and WearingTimeDefinitions through the reader built from this one class.
        ErrorReportingReader = mapper.reader(ErrorReporting.class);
        ErrorReportingWriter = mapper.writerFor(ErrorReporting.class);
    }

    private static ObjectReader getErrorReportingObjectReader() {
        if (ErrorReportingReader == null) instantiateErrorReportingMapper();
        return ErrorReportingReader;
    }

    private static ObjectWriter getErrorReportingObjectWriter() {
        if (ErrorReportingWriter == null) instantiateErrorReportingMapper();
        return ErrorReportingWriter;
    }

    // Serialize/deserialize helpers for ActivityLog

    private static void instantiateActivityLogMapper() {
        // This is the last of the per-type pairs. Adding a model type needs the same set of
        // pieces: two static fields, an instantiate method, two private getters and the public
        // FromJsonString and ToJsonString pair.
        ObjectMapper mapper = new ObjectMapper();
        ActivityLogReader = mapper.reader(ActivityLog.class);
        ActivityLogWriter = mapper.writerFor(ActivityLog.class);
    }

    private static ObjectReader getActivityLogObjectReader() {
        if (ActivityLogReader == null) instantiateActivityLogMapper();
        return ActivityLogReader;
    }

    private static ObjectWriter getActivityLogObjectWriter() {
        if (ActivityLogWriter == null) instantiateActivityLogMapper();
        return ActivityLogWriter;
    }
}
