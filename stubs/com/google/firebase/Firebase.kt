// Stand-in for the Firebase entry object (Firebase is not served by the registry here): only the
// receiver of the crashlytics, analytics and performance extension properties the app reads.
package com.google.firebase

object Firebase
