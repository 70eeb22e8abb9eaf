// Stand-in for the report server's API: the platform, whose presence the plugin probes by name.
package com.fr.fs;

public class PlateController {
}
