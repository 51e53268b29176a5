/*
 * Keeps one shared instance of each model object and builds them all in set() from the managers
 * passed in; the getters then hand them out. set wires the objects in dependency order: the
 * Configuration comes first, then reachability, then three separate Authentication objects, then
 * the feature models that take one of them. Some dependencies come from the remotesupport Factory
 * through its static getters rather than from fields here. The private constructor builds nothing,
 * so each getter returns null until set has run on the shared instance.
 */
package com.galvemex.distancesupport.model.factory;

import android.content.Context;

import com.galvemex.distancesupport.manager.authentication.AuthenticationManager;
import com.galvemex.distancesupport.manager.conference.ConferenceManager;
import com.galvemex.distancesupport.manager.connection.ConnectionManager;
import com.galvemex.distancesupport.manager.fitting.FittingManager;
import com.galvemex.distancesupport.manager.monitoring.MonitoringManager;
import com.galvemex.distancesupport.manager.presence.PresenceManager;
import com.galvemex.distancesupport.manager.remotecontrol.RemoteControlPairingManager;
import com.galvemex.distancesupport.manager.scan.ScanManager;
import com.galvemex.distancesupport.manager.configuration.ConfigurationManager;
import com.galvemex.distancesupport.manager.emonitor.EMonitorManager;
import com.galvemex.distancesupport.manager.invite.SubscriptionManager;
import com.galvemex.distancesupport.manager.logger.LoggerManager;
import com.galvemex.distancesupport.manager.notification.NotificationManager;
import com.galvemex.distancesupport.manager.onboarding.OnboardingManager;
import com.galvemex.distancesupport.manager.profile.UserProfileManager;
import com.galvemex.distancesupport.manager.reachability.BluetoothReachabilityManager;
import com.galvemex.distancesupport.manager.reachability.InternetReachabilityManager;
import com.galvemex.distancesupport.manager.reachability.MobileDataReachabilityManager;
import com.galvemex.distancesupport.manager.rendezvous.RendezvousManager;
import com.galvemex.distancesupport.manager.uploader.UploadManager;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.conference.Conference;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.connection.Connection;
import com.galvemex.distancesupport.model.emonitor.EMonitor;
import com.galvemex.distancesupport.model.invite.Subscription;
import com.galvemex.distancesupport.model.fitting.Fitting;
import com.galvemex.distancesupport.model.fitting.FittingClient;
import com.galvemex.distancesupport.model.fitting.FittingMediator;
import com.galvemex.distancesupport.model.logger.Logger;
import com.galvemex.distancesupport.model.monitoring.Monitoring;
import com.galvemex.distancesupport.model.notification.Notification;
import com.galvemex.distancesupport.model.onboarding.Onboarding;
import com.galvemex.distancesupport.model.pairing.Pairing;
import com.galvemex.distancesupport.model.presence.Presence;
import com.galvemex.distancesupport.model.profile.UserProfile;
import com.galvemex.distancesupport.model.reachability.MobileDataReachability;
import com.galvemex.distancesupport.model.reachability.Reachability;
import com.galvemex.distancesupport.model.remotesupport.RemoteSupport;
import com.galvemex.distancesupport.model.rendezvous.Rendezvous;
import com.galvemex.distancesupport.model.room.Room;
import com.galvemex.distancesupport.model.scan.HearingAidInfoDataModel;
import com.galvemex.distancesupport.model.scan.Scan;
import com.galvemex.distancesupport.model.session.Session;
import com.galvemex.distancesupport.model.uploader.Uploader;
import com.galvemex.remotesupport.manager.pairing.PairingManager;

/**
 * centralized object creation
 */
public class Factory
{
    /**
     * Shared instance, created when the class loads, and the only one the private constructor
     * allows this class to make. It is public and not final, and the remoteSupport wiring in set
     * reads through it.
     */
    public static Factory instance = new Factory();

    private Configuration configuration;

    /**
     * Three separate Authentication objects, each with its own manager. m2m feeds onboarding only.
     * b2c feeds subscription, user profile, notification, logger and the eMonitor. The any
     * instance feeds uploader, rendezvous, remote support and the presence under the room.
     */
    private Authentication m2mAuthentication;
    private Authentication b2cAuthentication;
    private Authentication anyAuthentication;

    /**
     * Combines the bluetooth and internet managers in one model; mobile data reachability is kept
     * as its own model.
     */
    private Reachability reachability;
    private MobileDataReachability mobileDataReachability;

    private Onboarding onboarding;

    private Subscription subscription;

    private UserProfile userProfile;

    private EMonitor eMonitor;

    private Notification notification;

    private Logger logger;

    private Uploader uploader;

    private Rendezvous rendezvous;

    private RemoteSupport remoteSupport;

    private Pairing pairing;
    private Scan scan;
    private Room room;
    private Conference conference;
    private Connection connection;
    private Fitting fitting;
    private Session session;
    private Monitoring monitoring;
    /**
     * Stored exactly as passed to set, unlike the other fields, which hold models wrapped around
     * their managers.
     */
    private RemoteControlPairingManager remoteControlPairingManager;

    /**
     * Leaves every field null; the objects are only created when set is called.
     */
    private Factory()
    {

    }

    /**
     * Builds every model afresh on each call and overwrites the fields, so callers that kept an
     * earlier getter result keep the old object. Two different PairingManager types arrive here:
     * androidPairingManager is the imported remotesupport one used by the uploader, while
     * pairingManager is the distancesupport one wrapped by Pairing.
     */
    public void set(AuthenticationManager m2mAuthenticationManager,
                    AuthenticationManager b2cAuthenticationManager,
                    AuthenticationManager anyAuthenticationManager,
                    BluetoothReachabilityManager bluetoothReachabilityManager,
                    InternetReachabilityManager internetReachabilityManager,
                    MobileDataReachabilityManager mobileDataReachabilityManager,
                    LoggerManager loggerManager,
                    OnboardingManager onboardingManager,
                    PairingManager androidPairingManager,
                    SubscriptionManager subscriptionManager,
                    UserProfileManager userProfileManager,
                    EMonitorManager eMonitorManager,
                    NotificationManager notificationManager,
                    ConfigurationManager configurationManager,
                    UploadManager uploadManager,
                    RendezvousManager rendezvousManager,
                    Context context,
                    com.galvemex.distancesupport.manager.pairing.PairingManager pairingManager,
                    ScanManager scanManager,
                    ConnectionManager connectionManager,
                    MonitoringManager monitoringManager,
                    PresenceManager presenceManager,
                    ConferenceManager conferenceManager,
                    FittingManager fittingManager,
                    RemoteControlPairingManager remoteControlPairingManager)
    {
        // Created first because the authentications and most feature models below receive it.
        configuration = new Configuration(configurationManager);
        reachability = new Reachability(bluetoothReachabilityManager,
                internetReachabilityManager);
        mobileDataReachability = new MobileDataReachability(
                mobileDataReachabilityManager);

        // All three share the single configuration and differ only in the manager they wrap.
        m2mAuthentication = new Authentication(m2mAuthenticationManager, configuration);
        b2cAuthentication = new Authentication(b2cAuthenticationManager, configuration);
        anyAuthentication = new Authentication(anyAuthenticationManager, configuration);

        onboarding = new Onboarding(onboardingManager, m2mAuthentication, configuration);
        subscription = new Subscription(subscriptionManager, b2cAuthentication, configuration);
        userProfile = new UserProfile(userProfileManager, b2cAuthentication, configuration);
        notification = new Notification(notificationManager, b2cAuthentication, configuration);
        logger = new Logger(loggerManager, b2cAuthentication, configuration);

        // Built before the eMonitor, which takes this uploader as an argument; it also needs the
        // reachability created above.
        uploader = new Uploader(uploadManager, androidPairingManager, anyAuthentication, reachability, configuration);
        // The monitoring passed here comes from the remotesupport factory, not from this class's
        // monitoring field, which is only built further down.
        eMonitor = new EMonitor(eMonitorManager, b2cAuthentication,
                com.galvemex.remotesupport.model.factory.Factory.getMonitoring(), uploader,
                configuration);

        // Pairing and monitoring again come from the remotesupport factory, so this rendezvous
        // does not share the pairing and monitoring models created below.
        rendezvous = new Rendezvous(rendezvousManager, anyAuthentication, com.galvemex.remotesupport.model.factory.Factory.getPairing(), com.galvemex.remotesupport.model.factory.Factory.getMonitoring(), configuration);

        // Reads the any authentication and configuration through Factory.instance rather than
        // through the fields. This yields the objects assigned just above only when set is running
        // on that shared instance. The other three arguments come from the remotesupport factory.
        remoteSupport = new RemoteSupport(com.galvemex.remotesupport.model.factory.Factory.getRemoteSupportService(),
                                            Factory.instance.getAnyAuthentication(),
                                            com.galvemex.remotesupport.model.factory.Factory.getAuthentication(),
                                            Factory.instance.getConfiguration(),
                                            com.galvemex.remotesupport.model.factory.Factory.getConfiguration());

        // Built before connection, which takes it as a dependency.
        pairing = new Pairing(pairingManager);
        // The context is used only here, to construct the hearing aid info data model that Scan
        // receives.
        scan = new Scan(scanManager, new HearingAidInfoDataModel(context), configuration);
        connection = new Connection(connectionManager, pairing);
        // This local monitoring is separate from the remotesupport monitoring given to the
        // eMonitor and rendezvous.
        monitoring = new Monitoring(monitoringManager);
        // Room and everything built on it depends on presence, which follows the "any" authentication.
        room = new Room(new Presence(presenceManager, anyAuthentication, configuration));
        // Conference gets the same room instance as the fitting client and Fitting below, so all
        // three share one presence.
        conference = new Conference(conferenceManager, room, configuration);
        // One mediator is shared by Fitting and Session. It joins the connection with a fitting
        // client that uses the same fitting manager and room as Fitting.
        FittingMediator fittingMediator = new FittingMediator(connection, new FittingClient(fittingManager, room));
        fitting = new Fitting(fittingManager, fittingMediator, room);
        // Session receives both the shared mediator and the Fitting built just above.
        session = new Session(fittingMediator, fitting);
        this.remoteControlPairingManager = remoteControlPairingManager;
    }

    /**
     * Like every getter in this class, returns null until set has run, and a new object after each
     * later call to set.
     */
    public Authentication getM2mAuthentication()
    {
        return m2mAuthentication;
    }

    public Authentication getB2cAuthentication()
    {
        return b2cAuthentication;
    }

    public Authentication getAnyAuthentication()
    {
        return anyAuthentication;
    }

    public Logger getLogger()
    {
        return logger;
    }

    public Onboarding getOnboarding()
    {
        return onboarding;
    }

    public Reachability getReachability()
    {
        return reachability;
    }

    public MobileDataReachability getMobileDataReachability()
    {
        return mobileDataReachability;
    }

    public Subscription getSubscription()
    {
        return subscription;
    }

    public UserProfile getUserProfile()
    {
        return userProfile;
    }

    public EMonitor getEmonitor()
    {
        return eMonitor;
    }

    public Notification getNotification()
    {
        return notification;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public Uploader getUploader()
    {
        return uploader;
    }

    public Rendezvous getRendezvous() {
        return rendezvous;
    }

    public RemoteSupport getRemoteSupport() {
        return remoteSupport;
    }

    public Pairing getPairing() {
        return pairing;
    }

    public Scan getScan() {
        return scan;
    }

    public Room getRoom() {
        return room;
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

    public Session getSession() {
        return session;
    }

    public Monitoring getMonitoring() {
        return monitoring;
    }

    public RemoteControlPairingManager getRemoteControlPairingManager() {
        return remoteControlPairingManager;
    }
}
