/*
 * Converts between JSON text and the generated API model classes with Gson, using one shared,
 * configured builder for every call. A static initializer sets that builder up once. Null fields
 * are written out, dates are written with a fixed pattern, and dates are read through a custom
 * parser that accepts fractional seconds and zone offsets with or without a colon. Reading goes
 * through deserializeToObject or deserializeToList, which look up a Gson Type by the simple name
 * of the class passed in, using two parallel tables of case-insensitive name checks: one for
 * single objects and one for lists. A class whose simple name matches no entry falls back to
 * Object, so Gson returns its generic maps and lists instead of a model instance. Each call builds
 * a fresh Gson from the shared builder, so a later change to that builder shows up in the next
 * conversion.
 */
package io.swagger.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import io.swagger.client.model.performancereporting.Address;
import io.swagger.client.model.performancereporting.B2BUnit;
import io.swagger.client.model.performancereporting.B2BUnitDetails;
import io.swagger.client.model.performancereporting.CreateFeedbackResponse;
import io.swagger.client.model.performancereporting.EndUserName;
import io.swagger.client.model.performancereporting.EndUserNamesWrapper;
import io.swagger.client.model.performancereporting.EndUserTask;
import io.swagger.client.model.performancereporting.ExplorationPeriodDetails;
import io.swagger.client.model.performancereporting.ExplorationTask;
import io.swagger.client.model.performancereporting.ExternalRelationship;
import io.swagger.client.model.performancereporting.Feedback;
import io.swagger.client.model.performancereporting.FeedbackB2BUnit;
import io.swagger.client.model.performancereporting.FeedbackInput;
import io.swagger.client.model.performancereporting.FeedbackRelationship;
import io.swagger.client.model.performancereporting.FeedbackResultsWrapper;
import io.swagger.client.model.performancereporting.FeedbackViewedInput;
import io.swagger.client.model.performancereporting.HcpFeedbackInput;
import io.swagger.client.model.performancereporting.HcpGoal;
import io.swagger.client.model.performancereporting.HcpGoals;
import io.swagger.client.model.performancereporting.HcpTask;
import io.swagger.client.model.performancereporting.HearingDiaryItem;
import io.swagger.client.model.performancereporting.HearingDiaryResultsWrapper;
import io.swagger.client.model.performancereporting.HiDeviceInfo;
import io.swagger.client.model.performancereporting.HiUsage;
import io.swagger.client.model.performancereporting.Message;
import io.swagger.client.model.performancereporting.MessageInput;
import io.swagger.client.model.performancereporting.Operation;
import io.swagger.client.model.performancereporting.ProgramInstanceUsage;
import io.swagger.client.model.performancereporting.Question;
import io.swagger.client.model.performancereporting.QuestionFeedback;
import io.swagger.client.model.performancereporting.Rating;
import io.swagger.client.model.performancereporting.Relationship;
import io.swagger.client.model.performancereporting.RelationshipDetails;
import io.swagger.client.model.performancereporting.RelationshipTrialStatusEntry;
import io.swagger.client.model.performancereporting.RelationshipsResultsWrapper;
import io.swagger.client.model.performancereporting.SendMessageResponse;
import io.swagger.client.model.performancereporting.StartExplorationPeriodResponse;
import io.swagger.client.model.performancereporting.TaskFeedbackRequest;
import io.swagger.client.model.performancereporting.TokenRequest;
import io.swagger.client.model.performancereporting.UserB2BUnit;
import io.swagger.client.model.profile.IterablePhonakProductHearingInstrumentDTO;
import io.swagger.client.model.profile.IterablePhonakProductWirelessAccessoryDTO;
import io.swagger.client.model.profile.LoginRequest;
import io.swagger.client.model.profile.LoginResponse;
import io.swagger.client.model.profile.PasswordChange;
import io.swagger.client.model.profile.PasswordChangeUser;
import io.swagger.client.model.profile.PhonakCreateUser;
import io.swagger.client.model.profile.PhonakCreateUserBySubscriptionId;
import io.swagger.client.model.profile.PhonakProductHearingInstrumentCreateRequestDTO;
import io.swagger.client.model.profile.PhonakProductHearingInstrumentDTO;
import io.swagger.client.model.profile.PhonakProductHearingInstrumentPatchRequestDTO;
import io.swagger.client.model.profile.PhonakProductHearingInstrumentUpdateRequestDTO;
import io.swagger.client.model.profile.PhonakProductWirelessAccessoryCreateRequestDTO;
import io.swagger.client.model.profile.PhonakProductWirelessAccessoryDTO;
import io.swagger.client.model.profile.PhonakProductWirelessAccessoryPatchRequestDTO;
import io.swagger.client.model.profile.PhonakProductWirelessAccessoryUpdateRequestDTO;
import io.swagger.client.model.profile.PhonakUpdateUser;
import io.swagger.client.model.profile.PhonakUserModel;
import io.swagger.client.model.profile.ProfileStatusRequest;
import io.swagger.client.model.profile.ProfileStatusResponse;
import io.swagger.client.model.rendezvous.FetchDTO;
import io.swagger.client.model.rendezvous.RendezvousResponse;
import io.swagger.client.model.reporting.AuthorityEventRequest;
import io.swagger.client.model.reporting.ConferenceStatsRequest;
import io.swagger.client.model.reporting.DataChannelStats;
import io.swagger.client.model.reporting.FeedbackRatingRequest;
import io.swagger.client.model.reporting.MediaReceiverStats;
import io.swagger.client.model.reporting.MediaSenderStats;
import io.swagger.client.model.reporting.MediaStreamStats;
import io.swagger.client.model.reporting.ParticipantEventRequest;
import io.swagger.client.model.reporting.PeerChannelEventRequest;
import io.swagger.client.model.reporting.SessionReportingResponse;
import io.swagger.client.model.subscription.AccessoryInfo;
import io.swagger.client.model.subscription.ClinicAddress;
import io.swagger.client.model.subscription.ClinicDetails;
import io.swagger.client.model.subscription.EndUserAccountInfo;
import io.swagger.client.model.subscription.HcpProfile;
import io.swagger.client.model.subscription.HearingInstrumentInfo;
import io.swagger.client.model.subscription.InitiatorVerificationData;
import io.swagger.client.model.subscription.InvitationVerificationData;
import io.swagger.client.model.subscription.ListSubscriptionDetails;
import io.swagger.client.model.subscription.OwnerVerificationData;
import io.swagger.client.model.subscription.PersonalDetails;
import io.swagger.client.model.subscription.ProductSet;
import io.swagger.client.model.subscription.SignedSubscriptionResponse;
import io.swagger.client.model.subscription.SubscriptionClinicDetails;
import io.swagger.client.model.subscription.SubscriptionDetails;
import io.swagger.client.model.subscription.SubscriptionIdentifier;
import io.swagger.client.model.subscription.SubscriptionOriginInfo;
import io.swagger.client.model.subscription.SubscriptionRequest;
import io.swagger.client.model.subscription.SubscriptionResponse;
import io.swagger.client.model.subscription.SubscriptionState;
import io.swagger.client.model.subscription.ValidationError;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Every member is static, so callers use the class through its static methods and the shared
 * builder. The static block below runs once when the class is first loaded, before any of these
 * methods can read the builder.
 */
public class JsonUtil {
    /**
     * Public and mutable, so code elsewhere can register more adapters or change settings on it.
     * Those changes take effect for every Gson that getGson creates afterwards, while Gson
     * instances already created keep the settings they were built with.
     */
    public static com.google.gson.GsonBuilder gsonBuilder;

    static {
        // The builder is created and fully configured here, so the first getGson call already gets
        // null serialization and both date rules.
        gsonBuilder = new com.google.gson.GsonBuilder();
        // Without this, Gson leaves out fields whose value is null. With it, a model with one
        // unset field serializes with that field present and set to null instead of dropping the
        // key.
        gsonBuilder.serializeNulls();
        // Applies only when writing a Date, because the adapter registered below only reads. Z
        // writes the offset as a sign and four digits with no colon, for example +0100, which is
        // exactly the five-character form the reader rewrites to +01:00 before parsing.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // Reading a Date goes through this adapter, and writing still falls through to the pattern
        // above. The two formats are not the same; a value written by serialize reads back through
        // here without its milliseconds.
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            // Gson returns null for a JSON null before this method runs, so json is never JsonNull
            // here. A JSON object or array where a date is expected makes getAsJsonPrimitive throw
            // IllegalStateException. The string is expected to start with a 19-character date and
            // time to the second and to end with a zone such as Z, +01:00 or +0100.
            @Override
            public Date deserialize(JsonElement json, Type classOfT, JsonDeserializationContext context) throws JsonParseException {
                // Keeps the date-time up to seconds plus the trailing zone, dropping fractional seconds
                final String date = json.getAsJsonPrimitive().getAsString();
                // Index 19 is where the text after the seconds begins, since yyyy-MM-ddTHH:mm:ss
                // takes exactly 19 characters. The scan starts there to find where the zone
                // begins.
                int zoneStart = 19;
                // A dot at index 19 opens a fraction, and the loop then skips every digit after
                // it, however many there are, so three fractional digits or nine are dropped
                // alike. For a value ending in .123+0100, zoneStart moves from 19 past the dot to
                // 20, then past three digits to 23, where the plus sign sits. Without a dot,
                // zoneStart stays at 19 and the zone is everything after the seconds.
                if (zoneStart < date.length() && date.charAt(zoneStart) == '.') {
                    zoneStart++;
                    while (zoneStart < date.length() && Character.isDigit(date.charAt(zoneStart)))
                        zoneStart++;
                }
                // Math.min keeps the start inside the string when it is shorter than 19
                // characters. In that case the substring(0, 19) call below still throws
                // StringIndexOutOfBoundsException, which is not turned into a JsonParseException.
                // A string that ends right after the seconds gives an empty zone, which the parse
                // below rejects with a ParseException.
                String zone = date.substring(Math.min(zoneStart, date.length()));
                // Only a five-character offset with no colon, such as +0100 or -0530, gets a colon
                // inserted after the hour digits, giving +01:00 or -05:30. Z, an offset already
                // written as +01:00, and any other length pass through unchanged.
                if (zone.length() == 5 && zone.indexOf(':') < 0)
                    zone = zone.substring(0, 3) + ":" + zone.substring(3);
                // Joins the first 19 characters with the normalized zone. The example above
                // becomes the date and time to the second followed directly by +01:00, which lines
                // up with the pattern below character for character.
                final String newDate = date.substring(0, 19) + zone;

                // A new formatter is built on every call because SimpleDateFormat keeps mutable
                // parse state and must not be shared between threads. XXX accepts Z or an offset
                // with a colon, which is why the zone was rewritten first. The formatter keeps its
                // default lenient parsing, so an out-of-range field such as a thirteenth month
                // rolls over into the next year instead of failing.
                final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
                try {
                    // The offset in the text fixes the instant, so the returned Date is the same
                    // point in time whatever the default zone of the running JVM is.
                    return formatter.parse(newDate);
                } catch (ParseException e) {
                    // Wrapping the failure in JsonParseException keeps it inside Gson's own
                    // exception type, which fromJson lets reach the caller. Only the message is
                    // carried over; the ParseException is not attached as the cause.
                    throw new JsonParseException(e.getMessage());
                }
            }
        });
    }

    /**
     * A new Gson is built from the shared builder on every call. Settings added to gsonBuilder
     * later are therefore picked up, at the cost of rebuilding Gson's adapter setup for each
     * conversion.
     */
    public static Gson getGson() { return gsonBuilder.create(); }

    public static String serialize(Object obj) {
        // Null fields are written as JSON null and Date fields with the pattern set in the static
        // block. A null obj gives the four-character text null.
        return getGson().toJson(obj);
    }

    /**
     * T is not tied to cls, so the result is an unchecked cast. Assigning it to a list variable of
     * another element type compiles, and the mismatch shows up as ClassCastException only when an
     * element is used. For example, with HcpGoal.class and a JSON array of two objects, the lookup
     * yields List of HcpGoal and Gson returns a list holding two HcpGoal instances. A null jsonStr
     * gives null.
     */
    public static <T> T deserializeToList(String jsonStr, Class cls) {
        // Malformed JSON, or JSON of the wrong shape for the looked-up type, surfaces as Gson's
        // JsonSyntaxException. A date string the reader above cannot parse surfaces as
        // JsonParseException.
        return getGson().fromJson(jsonStr, getListTypeForDeserialization(cls));
    }

    /**
     * Same flow for a single value: the class is mapped to a Type by name, and Gson fills a new
     * instance from the JSON object. When the name is not in the table, the result is Gson's
     * generic form, for example a map for a JSON object. A caller that assigns it to a model class
     * then gets ClassCastException at that assignment.
     */
    public static <T> T deserializeToObject(String jsonStr, Class cls) {
        return getGson().fromJson(jsonStr, getTypeForDeserialization(cls));
    }

    /**
     * A List element type cannot be read from a Class at run time because of erasure. Each branch
     * therefore names its type in an anonymous TypeToken subclass, which Gson reads back to learn
     * the full List of X type. Matching is by simple name and ignores case, and the package of cls
     * is never checked. Any class whose simple name equals a listed one, in any package or letter
     * case, resolves to the imported model class of that name.
     */
    public static Type getListTypeForDeserialization(Class cls) {
        // A null cls throws NullPointerException here. An array class has a simple name ending in
        // [], for example Address[], so it matches no branch and falls through to List of Object.
        String className = cls.getSimpleName();

        // The checks run top to bottom, and the first match returns, creating a new TypeToken each
        // time. The names from here through ValidationError resolve to classes imported from the
        // subscription model package.
        if ("AccessoryInfo".equalsIgnoreCase(className))
            return new TypeToken<List<AccessoryInfo>>() {
            }.getType();

        if ("ClinicAddress".equalsIgnoreCase(className))
            return new TypeToken<List<ClinicAddress>>() {
            }.getType();

        if ("ClinicDetails".equalsIgnoreCase(className))
            return new TypeToken<List<ClinicDetails>>() {
            }.getType();

        if ("EndUserAccountInfo".equalsIgnoreCase(className))
            return new TypeToken<List<EndUserAccountInfo>>() {
            }.getType();

        if ("HcpProfile".equalsIgnoreCase(className))
            return new TypeToken<List<HcpProfile>>() {
            }.getType();

        if ("HearingInstrumentInfo".equalsIgnoreCase(className))
            return new TypeToken<List<HearingInstrumentInfo>>() {
            }.getType();

        if ("InitiatorVerificationData".equalsIgnoreCase(className))
            return new TypeToken<List<InitiatorVerificationData>>() {
            }.getType();

        if ("InvitationVerificationData".equalsIgnoreCase(className))
            return new TypeToken<List<InvitationVerificationData>>() {
            }.getType();

        if ("ListSubscriptionDetails".equalsIgnoreCase(className))
            return new TypeToken<List<ListSubscriptionDetails>>() {
            }.getType();

        if ("OwnerVerificationData".equalsIgnoreCase(className))
            return new TypeToken<List<OwnerVerificationData>>() {
            }.getType();

        if ("PersonalDetails".equalsIgnoreCase(className))
            return new TypeToken<List<PersonalDetails>>() {
            }.getType();

        if ("ProductSet".equalsIgnoreCase(className))
            return new TypeToken<List<ProductSet>>() {
            }.getType();

        if ("SignedSubscriptionResponse".equalsIgnoreCase(className))
            return new TypeToken<List<SignedSubscriptionResponse>>() {
            }.getType();

        if ("SubscriptionClinicDetails".equalsIgnoreCase(className))
            return new TypeToken<List<SubscriptionClinicDetails>>() {
            }.getType();

        if ("SubscriptionDetails".equalsIgnoreCase(className))
            return new TypeToken<List<SubscriptionDetails>>() {
            }.getType();

        if ("SubscriptionIdentifier".equalsIgnoreCase(className))
            return new TypeToken<List<SubscriptionIdentifier>>() {
            }.getType();

        if ("SubscriptionOriginInfo".equalsIgnoreCase(className))
            return new TypeToken<List<SubscriptionOriginInfo>>() {
            }.getType();

        if ("SubscriptionRequest".equalsIgnoreCase(className))
            return new TypeToken<List<SubscriptionRequest>>() {
            }.getType();

        if ("SubscriptionResponse".equalsIgnoreCase(className))
            return new TypeToken<List<SubscriptionResponse>>() {
            }.getType();

        if ("SubscriptionState".equalsIgnoreCase(className))
            return new TypeToken<List<SubscriptionState>>() {
            }.getType();

        if ("ValidationError".equalsIgnoreCase(className))
            return new TypeToken<List<ValidationError>>() {
            }.getType();

        // This name resolves to the class imported from the performancereporting model package.
        if ("TokenRequest".equalsIgnoreCase(className))
            return new TypeToken<List<TokenRequest>>() {
            }.getType();

        // From here through ProfileStatusResponse, names resolve to classes imported from the
        // profile model package.
        if ("IterablePhonakProductHearingInstrumentDTO".equalsIgnoreCase(className))
            return new TypeToken<List<IterablePhonakProductHearingInstrumentDTO>>() {
            }.getType();

        if ("IterablePhonakProductWirelessAccessoryDTO".equalsIgnoreCase(className))
            return new TypeToken<List<IterablePhonakProductWirelessAccessoryDTO>>() {
            }.getType();

        if ("LoginRequest".equalsIgnoreCase(className))
            return new TypeToken<List<LoginRequest>>() {
            }.getType();

        if ("LoginResponse".equalsIgnoreCase(className))
            return new TypeToken<List<LoginResponse>>() {
            }.getType();

        if ("PasswordChange".equalsIgnoreCase(className))
            return new TypeToken<List<PasswordChange>>() {
            }.getType();

        if ("PasswordChangeUser".equalsIgnoreCase(className))
            return new TypeToken<List<PasswordChangeUser>>() {
            }.getType();

        if ("PhonakCreateUser".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakCreateUser>>() {
            }.getType();

        if ("PhonakCreateUserBySubscriptionId".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakCreateUserBySubscriptionId>>() {
            }.getType();

        if ("PhonakProductHearingInstrumentCreateRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakProductHearingInstrumentCreateRequestDTO>>() {
            }.getType();

        if ("PhonakProductHearingInstrumentDTO".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakProductHearingInstrumentDTO>>() {
            }.getType();

        if ("PhonakProductHearingInstrumentPatchRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakProductHearingInstrumentPatchRequestDTO>>() {
            }.getType();

        if ("PhonakProductHearingInstrumentUpdateRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakProductHearingInstrumentUpdateRequestDTO>>() {
            }.getType();

        if ("PhonakProductWirelessAccessoryCreateRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakProductWirelessAccessoryCreateRequestDTO>>() {
            }.getType();

        if ("PhonakProductWirelessAccessoryDTO".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakProductWirelessAccessoryDTO>>() {
            }.getType();

        if ("PhonakProductWirelessAccessoryPatchRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakProductWirelessAccessoryPatchRequestDTO>>() {
            }.getType();

        if ("PhonakProductWirelessAccessoryUpdateRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakProductWirelessAccessoryUpdateRequestDTO>>() {
            }.getType();

        if ("PhonakUpdateUser".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakUpdateUser>>() {
            }.getType();

        if ("PhonakUserModel".equalsIgnoreCase(className))
            return new TypeToken<List<PhonakUserModel>>() {
            }.getType();

        if ("ProfileStatusRequest".equalsIgnoreCase(className))
            return new TypeToken<List<ProfileStatusRequest>>() {
            }.getType();

        if ("ProfileStatusResponse".equalsIgnoreCase(className))
            return new TypeToken<List<ProfileStatusResponse>>() {
            }.getType();

        // From here through SessionReportingResponse, names resolve to classes imported from the
        // reporting model package.
        if ("AuthorityEventRequest".equalsIgnoreCase(className))
            return new TypeToken<List<AuthorityEventRequest>>() {
            }.getType();

        if ("ConferenceStatsRequest".equalsIgnoreCase(className))
            return new TypeToken<List<ConferenceStatsRequest>>() {
            }.getType();

        if ("DataChannelStats".equalsIgnoreCase(className))
            return new TypeToken<List<DataChannelStats>>() {
            }.getType();

        if ("FeedbackRatingRequest".equalsIgnoreCase(className))
            return new TypeToken<List<FeedbackRatingRequest>>() {
            }.getType();

        if ("MediaReceiverStats".equalsIgnoreCase(className))
            return new TypeToken<List<MediaReceiverStats>>() {
            }.getType();

        if ("MediaSenderStats".equalsIgnoreCase(className))
            return new TypeToken<List<MediaSenderStats>>() {
            }.getType();

        if ("MediaStreamStats".equalsIgnoreCase(className))
            return new TypeToken<List<MediaStreamStats>>() {
            }.getType();

        if ("ParticipantEventRequest".equalsIgnoreCase(className))
            return new TypeToken<List<ParticipantEventRequest>>() {
            }.getType();

        if ("PeerChannelEventRequest".equalsIgnoreCase(className))
            return new TypeToken<List<PeerChannelEventRequest>>() {
            }.getType();

        if ("SessionReportingResponse".equalsIgnoreCase(className))
            return new TypeToken<List<SessionReportingResponse>>() {
            }.getType();

        // From here through TaskFeedbackRequest, names resolve to classes imported from the
        // performancereporting model package.
        if ("Address".equalsIgnoreCase(className))
            return new TypeToken<List<Address>>() {
            }.getType();

        if ("B2BUnit".equalsIgnoreCase(className))
            return new TypeToken<List<B2BUnit>>() {
            }.getType();

        if ("B2BUnitDetails".equalsIgnoreCase(className))
            return new TypeToken<List<B2BUnitDetails>>() {
            }.getType();

        if ("CreateFeedbackResponse".equalsIgnoreCase(className))
            return new TypeToken<List<CreateFeedbackResponse>>() {
            }.getType();

        if ("EndUserName".equalsIgnoreCase(className))
            return new TypeToken<List<EndUserName>>() {
            }.getType();

        if ("EndUserNamesWrapper".equalsIgnoreCase(className))
            return new TypeToken<List<EndUserNamesWrapper>>() {
            }.getType();

        if ("EndUserTask".equalsIgnoreCase(className))
            return new TypeToken<List<EndUserTask>>() {
            }.getType();

        if ("ExplorationPeriodDetails".equalsIgnoreCase(className))
            return new TypeToken<List<ExplorationPeriodDetails>>() {
            }.getType();

        if ("ExplorationTask".equalsIgnoreCase(className))
            return new TypeToken<List<ExplorationTask>>() {
            }.getType();

        if ("ExternalRelationship".equalsIgnoreCase(className))
            return new TypeToken<List<ExternalRelationship>>() {
            }.getType();

        if ("Feedback".equalsIgnoreCase(className))
            return new TypeToken<List<Feedback>>() {
            }.getType();

        if ("FeedbackB2BUnit".equalsIgnoreCase(className))
            return new TypeToken<List<FeedbackB2BUnit>>() {
            }.getType();

        if ("FeedbackInput".equalsIgnoreCase(className))
            return new TypeToken<List<FeedbackInput>>() {
            }.getType();

        if ("FeedbackRelationship".equalsIgnoreCase(className))
            return new TypeToken<List<FeedbackRelationship>>() {
            }.getType();

        if ("FeedbackResultsWrapper".equalsIgnoreCase(className))
            return new TypeToken<List<FeedbackResultsWrapper>>() {
            }.getType();

        if ("FeedbackViewedInput".equalsIgnoreCase(className))
            return new TypeToken<List<FeedbackViewedInput>>() {
            }.getType();

        if ("HcpFeedbackInput".equalsIgnoreCase(className))
            return new TypeToken<List<HcpFeedbackInput>>() {
            }.getType();

        if ("HcpGoal".equalsIgnoreCase(className))
            return new TypeToken<List<HcpGoal>>() {
            }.getType();

        if ("HcpGoals".equalsIgnoreCase(className))
            return new TypeToken<List<HcpGoals>>() {
            }.getType();

        if ("HcpTask".equalsIgnoreCase(className))
            return new TypeToken<List<HcpTask>>() {
            }.getType();

        if ("HearingDiaryItem".equalsIgnoreCase(className))
            return new TypeToken<List<HearingDiaryItem>>() {
            }.getType();

        if ("HearingDiaryResultsWrapper".equalsIgnoreCase(className))
            return new TypeToken<List<HearingDiaryResultsWrapper>>() {
            }.getType();

        if ("HiDeviceInfo".equalsIgnoreCase(className))
            return new TypeToken<List<HiDeviceInfo>>() {
            }.getType();

        if ("HiUsage".equalsIgnoreCase(className))
            return new TypeToken<List<HiUsage>>() {
            }.getType();

        if ("Message".equalsIgnoreCase(className))
            return new TypeToken<List<Message>>() {
            }.getType();

        if ("MessageInput".equalsIgnoreCase(className))
            return new TypeToken<List<MessageInput>>() {
            }.getType();

        if ("Operation".equalsIgnoreCase(className))
            return new TypeToken<List<Operation>>() {
            }.getType();

        if ("ProgramInstanceUsage".equalsIgnoreCase(className))
            return new TypeToken<List<ProgramInstanceUsage>>() {
            }.getType();

        if ("Question".equalsIgnoreCase(className))
            return new TypeToken<List<Question>>() {
            }.getType();

        if ("QuestionFeedback".equalsIgnoreCase(className))
            return new TypeToken<List<QuestionFeedback>>() {
            }.getType();

        if ("Rating".equalsIgnoreCase(className))
            return new TypeToken<List<Rating>>() {
            }.getType();

        if ("Relationship".equalsIgnoreCase(className))
            return new TypeToken<List<Relationship>>() {
            }.getType();

        if ("RelationshipDetails".equalsIgnoreCase(className))
            return new TypeToken<List<RelationshipDetails>>() {
            }.getType();

        if ("RelationshipTrialStatusEntry".equalsIgnoreCase(className))
            return new TypeToken<List<RelationshipTrialStatusEntry>>() {
            }.getType();

        if ("RelationshipsResultsWrapper".equalsIgnoreCase(className))
            return new TypeToken<List<RelationshipsResultsWrapper>>() {
            }.getType();

        if ("SendMessageResponse".equalsIgnoreCase(className))
            return new TypeToken<List<SendMessageResponse>>() {
            }.getType();

        if ("StartExplorationPeriodResponse".equalsIgnoreCase(className))
            return new TypeToken<List<StartExplorationPeriodResponse>>() {
            }.getType();

        if ("TaskFeedbackRequest".equalsIgnoreCase(className))
            return new TypeToken<List<TaskFeedbackRequest>>() {
            }.getType();

        if ("TokenRequest".equalsIgnoreCase(className))
            return new TypeToken<List<TokenRequest>>() {
            }.getType();

        if ("ValidationError".equalsIgnoreCase(className))
            return new TypeToken<List<ValidationError>>() {
            }.getType();

        // This name and RendezvousResponse below resolve to classes imported from the rendezvous
        // model package.
        if ("FetchDTO".equalsIgnoreCase(className))
            return new TypeToken<List<FetchDTO>>() {
            }.getType();

        if ("RendezvousResponse".equalsIgnoreCase(className))
            return new TypeToken<List<RendezvousResponse>>() {
            }.getType();

        // This name resolves to the class imported from the performancereporting model package.
        if ("UserB2BUnit".equalsIgnoreCase(className))
            return new TypeToken<List<UserB2BUnit>>() {
            }.getType();

        if ("ValidationError".equalsIgnoreCase(className))
            return new TypeToken<List<ValidationError>>() {
            }.getType();


        // Fallback for any other name. Gson reads each array element into its generic form instead
        // of failing, so JSON objects become maps, nested arrays become lists, and numbers become
        // Double under Gson's default number policy.
        return new TypeToken<List<Object>>() {
        }.getType();
    }

    /**
     * Single-object counterpart of the list lookup, with the same names in the same order and the
     * same case-insensitive matching that ignores the package. For a matched name the returned
     * Type is the imported class itself, so passing that very class gives back an equivalent Type.
     * The table changes the outcome when cls is a different class with a matching name, for
     * example one named address in lowercase, which then resolves to the imported Address.
     */
    public static Type getTypeForDeserialization(Class cls) {
        // A null cls throws NullPointerException here. A primitive or array class, such as int or
        // Address[], matches no branch and falls back to Object.
        String className = cls.getSimpleName();

        // First match returns. Names from here through ValidationError resolve to the subscription
        // package models, in the same order as the list table.
        if ("AccessoryInfo".equalsIgnoreCase(className))
            return new TypeToken<AccessoryInfo>() {
            }.getType();

        if ("ClinicAddress".equalsIgnoreCase(className))
            return new TypeToken<ClinicAddress>() {
            }.getType();

        if ("ClinicDetails".equalsIgnoreCase(className))
            return new TypeToken<ClinicDetails>() {
            }.getType();

        if ("EndUserAccountInfo".equalsIgnoreCase(className))
            return new TypeToken<EndUserAccountInfo>() {
            }.getType();

        if ("HcpProfile".equalsIgnoreCase(className))
            return new TypeToken<HcpProfile>() {
            }.getType();

        if ("HearingInstrumentInfo".equalsIgnoreCase(className))
            return new TypeToken<HearingInstrumentInfo>() {
            }.getType();

        if ("InitiatorVerificationData".equalsIgnoreCase(className))
            return new TypeToken<InitiatorVerificationData>() {
            }.getType();

        if ("InvitationVerificationData".equalsIgnoreCase(className))
            return new TypeToken<InvitationVerificationData>() {
            }.getType();

        if ("ListSubscriptionDetails".equalsIgnoreCase(className))
            return new TypeToken<ListSubscriptionDetails>() {
            }.getType();

        if ("OwnerVerificationData".equalsIgnoreCase(className))
            return new TypeToken<OwnerVerificationData>() {
            }.getType();

        if ("PersonalDetails".equalsIgnoreCase(className))
            return new TypeToken<PersonalDetails>() {
            }.getType();

        if ("ProductSet".equalsIgnoreCase(className))
            return new TypeToken<ProductSet>() {
            }.getType();

        if ("SignedSubscriptionResponse".equalsIgnoreCase(className))
            return new TypeToken<SignedSubscriptionResponse>() {
            }.getType();

        if ("SubscriptionClinicDetails".equalsIgnoreCase(className))
            return new TypeToken<SubscriptionClinicDetails>() {
            }.getType();

        if ("SubscriptionDetails".equalsIgnoreCase(className))
            return new TypeToken<SubscriptionDetails>() {
            }.getType();

        if ("SubscriptionIdentifier".equalsIgnoreCase(className))
            return new TypeToken<SubscriptionIdentifier>() {
            }.getType();

        if ("SubscriptionOriginInfo".equalsIgnoreCase(className))
            return new TypeToken<SubscriptionOriginInfo>() {
            }.getType();

        if ("SubscriptionRequest".equalsIgnoreCase(className))
            return new TypeToken<SubscriptionRequest>() {
            }.getType();

        if ("SubscriptionResponse".equalsIgnoreCase(className))
            return new TypeToken<SubscriptionResponse>() {
            }.getType();

        if ("SubscriptionState".equalsIgnoreCase(className))
            return new TypeToken<SubscriptionState>() {
            }.getType();

        if ("ValidationError".equalsIgnoreCase(className))
            return new TypeToken<ValidationError>() {
            }.getType();

        // Resolves to the performancereporting model, the same class the list table uses for this
        // name.
        if ("TokenRequest".equalsIgnoreCase(className))
            return new TypeToken<TokenRequest>() {
            }.getType();

        // From here through ProfileStatusResponse, names resolve to classes imported from the
        // profile model package.
        if ("IterablePhonakProductHearingInstrumentDTO".equalsIgnoreCase(className))
            return new TypeToken<IterablePhonakProductHearingInstrumentDTO>() {
            }.getType();

        if ("IterablePhonakProductWirelessAccessoryDTO".equalsIgnoreCase(className))
            return new TypeToken<IterablePhonakProductWirelessAccessoryDTO>() {
            }.getType();

        if ("LoginRequest".equalsIgnoreCase(className))
            return new TypeToken<LoginRequest>() {
            }.getType();

        if ("LoginResponse".equalsIgnoreCase(className))
            return new TypeToken<LoginResponse>() {
            }.getType();

        if ("PasswordChange".equalsIgnoreCase(className))
            return new TypeToken<PasswordChange>() {
            }.getType();

        if ("PasswordChangeUser".equalsIgnoreCase(className))
            return new TypeToken<PasswordChangeUser>() {
            }.getType();

        if ("PhonakCreateUser".equalsIgnoreCase(className))
            return new TypeToken<PhonakCreateUser>() {
            }.getType();

        if ("PhonakCreateUserBySubscriptionId".equalsIgnoreCase(className))
            return new TypeToken<PhonakCreateUserBySubscriptionId>() {
            }.getType();

        if ("PhonakProductHearingInstrumentCreateRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<PhonakProductHearingInstrumentCreateRequestDTO>() {
            }.getType();

        if ("PhonakProductHearingInstrumentDTO".equalsIgnoreCase(className))
            return new TypeToken<PhonakProductHearingInstrumentDTO>() {
            }.getType();

        if ("PhonakProductHearingInstrumentPatchRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<PhonakProductHearingInstrumentPatchRequestDTO>() {
            }.getType();

        if ("PhonakProductHearingInstrumentUpdateRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<PhonakProductHearingInstrumentUpdateRequestDTO>() {
            }.getType();

        if ("PhonakProductWirelessAccessoryCreateRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<PhonakProductWirelessAccessoryCreateRequestDTO>() {
            }.getType();

        if ("PhonakProductWirelessAccessoryDTO".equalsIgnoreCase(className))
            return new TypeToken<PhonakProductWirelessAccessoryDTO>() {
            }.getType();

        if ("PhonakProductWirelessAccessoryPatchRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<PhonakProductWirelessAccessoryPatchRequestDTO>() {
            }.getType();

        if ("PhonakProductWirelessAccessoryUpdateRequestDTO".equalsIgnoreCase(className))
            return new TypeToken<PhonakProductWirelessAccessoryUpdateRequestDTO>() {
            }.getType();

        if ("PhonakUpdateUser".equalsIgnoreCase(className))
            return new TypeToken<PhonakUpdateUser>() {
            }.getType();

        if ("PhonakUserModel".equalsIgnoreCase(className))
            return new TypeToken<PhonakUserModel>() {
            }.getType();

        if ("ProfileStatusRequest".equalsIgnoreCase(className))
            return new TypeToken<ProfileStatusRequest>() {
            }.getType();

        if ("ProfileStatusResponse".equalsIgnoreCase(className))
            return new TypeToken<ProfileStatusResponse>() {
            }.getType();

        // From here through SessionReportingResponse, names resolve to classes imported from the
        // reporting model package.
        if ("AuthorityEventRequest".equalsIgnoreCase(className))
            return new TypeToken<AuthorityEventRequest>() {
            }.getType();

        if ("ConferenceStatsRequest".equalsIgnoreCase(className))
            return new TypeToken<ConferenceStatsRequest>() {
            }.getType();

        if ("DataChannelStats".equalsIgnoreCase(className))
            return new TypeToken<DataChannelStats>() {
            }.getType();

        if ("FeedbackRatingRequest".equalsIgnoreCase(className))
            return new TypeToken<FeedbackRatingRequest>() {
            }.getType();

        if ("MediaReceiverStats".equalsIgnoreCase(className))
            return new TypeToken<MediaReceiverStats>() {
            }.getType();

        if ("MediaSenderStats".equalsIgnoreCase(className))
            return new TypeToken<MediaSenderStats>() {
            }.getType();

        if ("MediaStreamStats".equalsIgnoreCase(className))
            return new TypeToken<MediaStreamStats>() {
            }.getType();

        if ("ParticipantEventRequest".equalsIgnoreCase(className))
            return new TypeToken<ParticipantEventRequest>() {
            }.getType();

        if ("PeerChannelEventRequest".equalsIgnoreCase(className))
            return new TypeToken<PeerChannelEventRequest>() {
            }.getType();

        if ("SessionReportingResponse".equalsIgnoreCase(className))
            return new TypeToken<SessionReportingResponse>() {
            }.getType();

        // From here through TaskFeedbackRequest, names resolve to classes imported from the
        // performancereporting model package.
        if ("Address".equalsIgnoreCase(className))
            return new TypeToken<Address>() {
            }.getType();

        if ("B2BUnit".equalsIgnoreCase(className))
            return new TypeToken<B2BUnit>() {
            }.getType();

        if ("B2BUnitDetails".equalsIgnoreCase(className))
            return new TypeToken<B2BUnitDetails>() {
            }.getType();

        if ("CreateFeedbackResponse".equalsIgnoreCase(className))
            return new TypeToken<CreateFeedbackResponse>() {
            }.getType();

        if ("EndUserName".equalsIgnoreCase(className))
            return new TypeToken<EndUserName>() {
            }.getType();

        if ("EndUserNamesWrapper".equalsIgnoreCase(className))
            return new TypeToken<EndUserNamesWrapper>() {
            }.getType();

        if ("EndUserTask".equalsIgnoreCase(className))
            return new TypeToken<EndUserTask>() {
            }.getType();

        if ("ExplorationPeriodDetails".equalsIgnoreCase(className))
            return new TypeToken<ExplorationPeriodDetails>() {
            }.getType();

        if ("ExplorationTask".equalsIgnoreCase(className))
            return new TypeToken<ExplorationTask>() {
            }.getType();

        if ("ExternalRelationship".equalsIgnoreCase(className))
            return new TypeToken<ExternalRelationship>() {
            }.getType();

        if ("Feedback".equalsIgnoreCase(className))
            return new TypeToken<Feedback>() {
            }.getType();

        if ("FeedbackB2BUnit".equalsIgnoreCase(className))
            return new TypeToken<FeedbackB2BUnit>() {
            }.getType();

        if ("FeedbackInput".equalsIgnoreCase(className))
            return new TypeToken<FeedbackInput>() {
            }.getType();

        if ("FeedbackRelationship".equalsIgnoreCase(className))
            return new TypeToken<FeedbackRelationship>() {
            }.getType();

        if ("FeedbackResultsWrapper".equalsIgnoreCase(className))
            return new TypeToken<FeedbackResultsWrapper>() {
            }.getType();

        if ("FeedbackViewedInput".equalsIgnoreCase(className))
            return new TypeToken<FeedbackViewedInput>() {
            }.getType();

        if ("HcpFeedbackInput".equalsIgnoreCase(className))
            return new TypeToken<HcpFeedbackInput>() {
            }.getType();

        if ("HcpGoal".equalsIgnoreCase(className))
            return new TypeToken<HcpGoal>() {
            }.getType();

        if ("HcpGoals".equalsIgnoreCase(className))
            return new TypeToken<HcpGoals>() {
            }.getType();

        if ("HcpTask".equalsIgnoreCase(className))
            return new TypeToken<HcpTask>() {
            }.getType();

        if ("HearingDiaryItem".equalsIgnoreCase(className))
            return new TypeToken<HearingDiaryItem>() {
            }.getType();

        if ("HearingDiaryResultsWrapper".equalsIgnoreCase(className))
            return new TypeToken<HearingDiaryResultsWrapper>() {
            }.getType();

        if ("HiDeviceInfo".equalsIgnoreCase(className))
            return new TypeToken<HiDeviceInfo>() {
            }.getType();

        if ("HiUsage".equalsIgnoreCase(className))
            return new TypeToken<HiUsage>() {
            }.getType();

        if ("Message".equalsIgnoreCase(className))
            return new TypeToken<Message>() {
            }.getType();

        if ("MessageInput".equalsIgnoreCase(className))
            return new TypeToken<MessageInput>() {
            }.getType();

        if ("Operation".equalsIgnoreCase(className))
            return new TypeToken<Operation>() {
            }.getType();

        if ("ProgramInstanceUsage".equalsIgnoreCase(className))
            return new TypeToken<ProgramInstanceUsage>() {
            }.getType();

        if ("Question".equalsIgnoreCase(className))
            return new TypeToken<Question>() {
            }.getType();

        if ("QuestionFeedback".equalsIgnoreCase(className))
            return new TypeToken<QuestionFeedback>() {
            }.getType();

        if ("Rating".equalsIgnoreCase(className))
            return new TypeToken<Rating>() {
            }.getType();

        if ("Relationship".equalsIgnoreCase(className))
            return new TypeToken<Relationship>() {
            }.getType();

        if ("RelationshipDetails".equalsIgnoreCase(className))
            return new TypeToken<RelationshipDetails>() {
            }.getType();

        if ("RelationshipTrialStatusEntry".equalsIgnoreCase(className))
            return new TypeToken<RelationshipTrialStatusEntry>() {
            }.getType();

        if ("RelationshipsResultsWrapper".equalsIgnoreCase(className))
            return new TypeToken<RelationshipsResultsWrapper>() {
            }.getType();

        if ("SendMessageResponse".equalsIgnoreCase(className))
            return new TypeToken<SendMessageResponse>() {
            }.getType();

        if ("StartExplorationPeriodResponse".equalsIgnoreCase(className))
            return new TypeToken<StartExplorationPeriodResponse>() {
            }.getType();

        if ("TaskFeedbackRequest".equalsIgnoreCase(className))
            return new TypeToken<TaskFeedbackRequest>() {
            }.getType();

        if ("TokenRequest".equalsIgnoreCase(className))
            return new TypeToken<TokenRequest>() {
            }.getType();

        if ("ValidationError".equalsIgnoreCase(className))
            return new TypeToken<ValidationError>() {
            }.getType();

        // This name and RendezvousResponse below resolve to classes imported from the rendezvous
        // model package.
        if ("FetchDTO".equalsIgnoreCase(className))
            return new TypeToken<FetchDTO>() {
            }.getType();

        if ("RendezvousResponse".equalsIgnoreCase(className))
            return new TypeToken<RendezvousResponse>() {
            }.getType();

        // This name resolves to the class imported from the performancereporting model package.
        if ("UserB2BUnit".equalsIgnoreCase(className))
            return new TypeToken<UserB2BUnit>() {
            }.getType();

        if ("ValidationError".equalsIgnoreCase(className))
            return new TypeToken<ValidationError>() {
            }.getType();


        // Fallback: the top-level value is read into Gson's generic form. A JSON object becomes a
        // map and a top-level string becomes a String, and the caller's cast of T then decides
        // whether that result is accepted or throws ClassCastException.
        return new TypeToken<Object>() {
        }.getType();
    }
}
