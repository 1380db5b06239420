// Stands in for Forge's class of the same name: posted when a mod's config screen is closed.
package net.minecraftforge.fml.client.event;

public class ConfigChangedEvent {

    private final String modID;

    public ConfigChangedEvent(String modID) {
        this.modID = modID;
    }

    public String getModID() {
        return modID;
    }
}
