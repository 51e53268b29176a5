package com.galvemex.remotecontrol;

/**
 * Pair of template id strings. There is no equals or hashCode, so two sets holding the same ids
 * are unequal and act as separate keys in hash collections.
 */
public final class ModifierTemplateSet {
    
    final String modifierTemplateIdA;
    
    final String modifierTemplateIdB;

    public ModifierTemplateSet(String modifierTemplateIdA, String modifierTemplateIdB) {
        this.modifierTemplateIdA = modifierTemplateIdA;
        this.modifierTemplateIdB = modifierTemplateIdB;
    }
    
    public String getModifierTemplateIdA() {
        return this.modifierTemplateIdA;
    }
    
    public String getModifierTemplateIdB() {
        return this.modifierTemplateIdB;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ModifierTemplateSet");
        sb.append("{modifierTemplateIdA=");
        sb.append(this.modifierTemplateIdA);
        sb.append(",modifierTemplateIdB=");
        sb.append(this.modifierTemplateIdB);
        sb.append("}");
        return sb.toString();
    }
}
