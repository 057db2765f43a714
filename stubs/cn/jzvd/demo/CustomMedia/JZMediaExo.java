// Stand-in for the video player SDK's Exo media engine.
package cn.jzvd.demo.CustomMedia;

public class JZMediaExo {}
