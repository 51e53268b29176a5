/*
 * Holds one shared instance of each model object and wires them together. set builds every model
 * from the manager objects it is given, passing models built earlier into the constructors of
 * later ones, and the getters return the stored objects. The constructor is private, so the static
 * instance field is the only Factory. Until set runs, every getter except getEmonitor returns
 * null. Calling set again replaces every model with new objects built from the new managers.
 */
package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.manager.AuthenticationManager;
import com.galvemex.distancesupport.manager.BluetoothReachabilityManager;
import com.galvemex.distancesupport.manager.ConferenceManager;
import com.galvemex.distancesupport.manager.ConfigurationManager;
import com.galvemex.distancesupport.manager.ConnectionManager;
import com.galvemex.distancesupport.manager.FittingManager;
import com.galvemex.distancesupport.manager.InternetReachabilityManager;
import com.galvemex.distancesupport.manager.LoggerManager;
import com.galvemex.distancesupport.manager.NotificationManager;
import com.galvemex.distancesupport.manager.OnboardingManager;
import com.galvemex.distancesupport.manager.PairingManager;
import com.galvemex.distancesupport.manager.PresenceManager;
import com.galvemex.distancesupport.manager.ScanManager;
import com.galvemex.distancesupport.manager.SubscriptionManager;
import com.galvemex.distancesupport.manager.UserProfileManager;
import com.galvemex.distancesupport.manager.emonitor.EMonitorManager;
import com.galvemex.distancesupport.model.emonitor.EMonitor;

public class Factory {
    /**
     * Created when the class loads. It is the only instance, because the constructor is private.
     */
    public static Factory instance = new Factory();
    private Authentication anonymousAuthentication;
    private Authentication authentication;
    private Conference conference;
    private Connection connection;
    private Fitting fitting;
    private FittingClient fittingClient;
    private FittingMediator fittingMediator;
    private Notification notification;
    private Onboarding onboarding;
    private Pairing pairing;
    private Presence presence;
    private Reachability reachability;
    private Room room;
    private Scan scan;
    private Session session;
    private UserProfile userProfile;
    private Subscription subscription;
    private Logger logger;
    private Configuration configuration;

    private Factory() {
    }

    /**
     * The order of the lines below follows the dependencies: each model receives the models it
     * needs as constructor arguments, so it must be built after them. For example, Room takes
     * Presence, and Presence takes Authentication and Configuration. Moving the Room line above
     * the Presence line would therefore pass null into Room.
     */
    public void set(AuthenticationManager anonymousAuthenticationManager, AuthenticationManager authenticationManager, BluetoothReachabilityManager bluetoothReachabilityManager, ConferenceManager conferenceManager, ConnectionManager connectionManager, FittingManager fittingManager, InternetReachabilityManager internetReachabilityManager, LoggerManager loggerManager, OnboardingManager onboardingManager, PairingManager pairingManager, PresenceManager presenceManager, ScanManager scanManager, SubscriptionManager subscriptionManager, UserProfileManager userProfileManager, EMonitorManager eMonitorManager, NotificationManager notificationManager, ConfigurationManager configurationManager) {

        // Configuration is built first because most of the later models take it.
        configuration = new Configuration(configurationManager);
        reachability = new Reachability(bluetoothReachabilityManager, internetReachabilityManager);
        // There are two separate Authentication instances. Only onboarding uses the anonymous one;
        // presence, subscription, profile, notification and logger use the other.
        anonymousAuthentication = new Authentication(anonymousAuthenticationManager, configuration);
        authentication = new Authentication(authenticationManager, configuration);
        presence = new Presence(presenceManager, authentication, configuration);
        room = new Room(presence);
        conference = new Conference(conferenceManager, room, configuration);
        scan = new Scan(scanManager, configuration);
        pairing = new Pairing(pairingManager);
        connection = new Connection(connectionManager, pairing);
        // The same FittingManager goes to both FittingClient and Fitting. The Room built above is
        // shared by Conference, FittingClient and Fitting.
        fittingClient = new FittingClient(fittingManager, room);
        // Fitting and Session are both handed this one mediator, so they work with the same
        // object.
        fittingMediator = new FittingMediator(connection, fittingClient);
        fitting = new Fitting(fittingManager, fittingMediator, room);
        session = new Session(fittingMediator, fitting);
        onboarding = new Onboarding(onboardingManager, anonymousAuthentication, configuration);
        subscription = new Subscription(subscriptionManager, authentication, configuration);
        userProfile = new UserProfile(userProfileManager, authentication, configuration);

        // Nothing else in set takes Notification or Logger. They only have to come after
        // authentication and configuration.
        notification = new Notification(notificationManager, authentication, configuration);
        logger = new Logger(loggerManager, authentication, configuration);
    }

    public Authentication getAnonymousAuthentication() {
        return anonymousAuthentication;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public Conference getConference() {
        return conference;
    }

    public Connection getConnection() {
        return connection;
    }

    public Fitting getFitting() {
        return fitting;
    }

    public Logger getLogger() {
        return logger;
    }

    public Onboarding getOnboarding() {
        return onboarding;
    }

    public Pairing getPairing() {
        return pairing;
    }

    public Presence getPresence() {
        return presence;
    }

    public Reachability getReachability() {
        return reachability;
    }

    public Room getRoom() {
        return room;
    }

    public Scan getScan() {
        return scan;
    }

    public Session getSession() {
        return session;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * The one EMonitor, built with monitoring and uploader by model.factory.Factory.
     */
    public EMonitor getEmonitor() {
        return com.galvemex.distancesupport.model.factory.Factory.instance.getEmonitor();
    }

    public Notification getNotification() {
        return notification;
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
