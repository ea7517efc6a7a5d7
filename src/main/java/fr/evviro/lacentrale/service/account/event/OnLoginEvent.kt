package fr.evviro.lacentrale.service.account.event

/*
* This event is used to notify that the user has logged in.
* */
class OnLoginEvent
