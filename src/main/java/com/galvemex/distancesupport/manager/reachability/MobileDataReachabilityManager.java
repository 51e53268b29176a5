package com.galvemex.distancesupport.manager.reachability;

/**
 * Enables listening to changes in the Cellular reachability (Mobile Data) of the Android phone.
 */
public interface MobileDataReachabilityManager {

    /**
     * Returns the carrier and technology at registration, before any didChange.
     */
    MobileDataInfo addListener(MobileDataReachabilityListener listener);

    class MobileDataInfo {
        /**
         * This holds the name for the current carrier e.g. AT&amp;T
         */
        public String carrier;

        /**
         * This holds for the current cellular technology e.g. GPRS
         */
        public String technology;

        public MobileDataInfo(String carrier, String technology) {
            this.carrier = carrier;
            this.technology = technology;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            // Requires an exact class match, so a subclass instance never equals a MobileDataInfo.
            if (obj.getClass() != getClass()) {
                return false;
            }
            final MobileDataInfo other = (MobileDataInfo) obj;
            // Null-safe comparison in which two null carriers count as equal. The technology check
            // below works the same way.
            if (carrier == null ? other.carrier != null : !carrier.equals(other.carrier)) {
                return false;
            }
            if (technology == null ? other.technology != null : !technology.equals(other.technology)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal instances hash alike. A
            // null field contributes 0.
            int result = 3;
            result = 53 * result + (this.carrier != null ? this.carrier.hashCode() : 0);
            result = 53 * result + (this.technology != null ? this.technology.hashCode() : 0);

            return result;
        }
    }
}
