fun main() {
    //run one IF monitoring batch
    IFMonitoring().run()
}
